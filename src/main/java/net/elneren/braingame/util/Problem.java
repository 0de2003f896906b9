/*
 * Builds arithmetic problems from two random integers and an operation, and computes the answer
 * with Operation.operationResult. The instance you call generateRandomProblem on only steers the
 * choice, through operationTypes and operationCode; the Problem it returns holds the numbers, the
 * operation and the answer. The getAnother_answer methods use randomGen, which is static and stays
 * null until some generateRandomProblem call assigns it.
 */
package net.elneren.braingame.util;

import java.util.Random;

public class Problem {

    /**
     * Together with DEFAULT_MAX_VALUE this gives operands from 2 to 20 inclusive.
     */
    private static final int DEFAULT_MIN_VALUE = 2;

    private static final int DEFAULT_MAX_VALUE = 20;

    private int number1;
    private int number2;

    private Operation operation;

    private double answer;

    private double hiddenAnswer;

    /**
     * The entries are Operation ordinals, which generateRandomProblem turns back into operations
     * with Operation.getOperationByCode.
     */
    private int[] operationTypes = {Operation.DIVIDE.ordinal(), Operation.MINUS.ordinal(),
            Operation.MULTIPLY.ordinal(), Operation.PLUS.ordinal()};

    private int operationCode = -1;

    /**
     * One field for all instances, replaced on every generateRandomProblem call.
     */
    private static Random randomGen;

    public Problem generateRandomProblem() {
        return generateRandomProblem(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    public Problem generateRandomProblem(int minValue, int maxValue) {
        // The new Problem keeps its own default operationTypes and operationCode, and its
        // hiddenAnswer stays 0.
        Problem prob = new Problem();

        randomGen = new Random();

        int number1 = getRandom(minValue, maxValue);
        int number2 = getRandom(minValue, maxValue);

        prob.setNumber1(number1);
        prob.setNumber2(number2);
        Operation operation;
        // Each call picks one of operationTypes at random. After setOperateCode to anything but
        // -1, calls always use MULTIPLY.
        if (operationCode == -1) {
            // The index runs from 0 to length-1 inclusive; an empty array gives index 0, and the
            // access throws.
            operation = Operation.getOperationByCode(operationTypes[getRandom(0, operationTypes.length - 1)]);
        }
        else {
            operation = Operation.MULTIPLY;
        }
        prob.setOperation(operation);
        prob.setAnswer(operation.operationResult(number1, number2));

        return prob;
    }

    public void setOperations(int[] operations) {
        // The caller's array is stored as is, so later changes to it change which operations are
        // picked.
        this.operationTypes = operations;
    }

    public int getNumber1() {
        return number1;
    }

    public int getNumber2() {
        return number2;
    }

    public Operation getOperation() {
        return operation;
    }

    public void setNumber1(int number1) {
        this.number1 = number1;
    }

    public void setNumber2(int number2) {
        this.number2 = number2;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public double getAnswer() {
        return answer;
    }

    public void setAnswer(double answer) {
        this.answer = answer;
    }

    public double getHiddenAnswer() {
        return hiddenAnswer;
    }

    public void setHiddenAnswer(double hiddenAnswer) {
        this.hiddenAnswer = hiddenAnswer;
    }

    public int getAnother_answer() {
        // The result is truncated to an int and then raised by 0 to 4.
        return (int) operation.operationResult(number1, number2) + randomGen.nextInt(5);
    }

    public int getOperateCode() {
        return operationCode;
    }

    public void setOperateCode(int operateCode) {
        this.operationCode = operateCode;
    }

    /*** Random Value within an interval */
    public static int getRandom(int min, int max) {
        // With min 2 and max 20, Math.random() * 19 falls in [0, 19), the cast gives 0 to 18, and
        // adding 2 gives 2 to 20.
        return (int) (Math.random() * ((max + 1) - min)) + min;
    }

    /*** Random Another Answer */
    public int getAnother_answer(int hidden_answer) {
        // Division gets a wider spread; a hidden answer of 12 gives 12 to 21 for DIVIDE and 12 to
        // 16 otherwise, and an offset of 0 returns the hidden answer itself.
        int multiplier = (operation == Operation.DIVIDE) ? 10 : 5;
        return hidden_answer + randomGen.nextInt(multiplier);
    }
}
