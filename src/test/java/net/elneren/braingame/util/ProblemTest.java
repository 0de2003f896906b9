/*
 * Checks that Operation computes in integers, shows its symbol and maps back from its ordinal. It
 * then checks that Problem draws operands within the given bounds, carries the answer its
 * operation gives, reaches every value and operation over many draws, and limits operations after
 * setOperations or setOperateCode. Finally it checks how widely the wrong options from
 * getAnother_answer spread.
 */
package net.elneren.braingame.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * The problems every game deals: their numbers, operations, answers and wrong options.
 */
public class ProblemTest {

    @Test
    public void operationsComputeInIntAndShowTheirSymbol() {
        assertEquals(9, Operation.PLUS.operationResult(7, 2), 0);
        assertEquals(-2, Operation.MINUS.operationResult(7, 9), 0);
        assertEquals(14, Operation.MULTIPLY.operationResult(7, 2), 0);
        // 7 / 2 gives 3, so division truncates as int division does.
        assertEquals(3, Operation.DIVIDE.operationResult(7, 2), 0);
        String symbols = "";
        for (Operation op : Operation.values()) {
            symbols += op.getValue();
            // getOperationByCode takes the ordinal, so codes follow the declaration order +, -, x,
            // /.
            assertEquals(op, Operation.getOperationByCode(op.ordinal()));
        }
        assertEquals("+-x/", symbols);
    }

    @Test
    public void problemsStayInRangeAndCarryTheirAnswer() {
        Set<Integer> numbers = new HashSet<>();
        Set<Operation> ops = new HashSet<>();
        Problem generator = new Problem();
        for (int i = 0; i < 2000; i++) {
            Problem p = generator.generateRandomProblem(2, 12);
            assertTrue(p.getNumber1() >= 2 && p.getNumber1() <= 12 && p.getNumber2() >= 2 && p.getNumber2() <= 12);
            assertEquals(p.getOperation().operationResult(p.getNumber1(), p.getNumber2()), p.getAnswer(), 0);
            numbers.add(p.getNumber1());
            ops.add(p.getOperation());
        }
        // 2000 draws over 2..12 inclusive are expected to hit all 11 values of the first number
        // and all 4 operations.
        assertEquals(11, numbers.size());
        assertEquals(4, ops.size());
        generator.setOperations(new int[]{Operation.PLUS.ordinal()});
        // After setOperations with only PLUS, the no-argument generateRandomProblem also yields
        // PLUS.
        assertEquals(Operation.PLUS, generator.generateRandomProblem().getOperation());

        Problem multiplication = new Problem();
        multiplication.setOperateCode(Operation.MULTIPLY.ordinal());
        for (int i = 0; i < 200; i++) {
            Problem p = multiplication.generateRandomProblem(1, 10);
            assertEquals(Operation.MULTIPLY, p.getOperation());
            assertEquals(p.getNumber1() * p.getNumber2(), p.getAnswer(), 0);
            assertTrue(p.getNumber1() >= 1 && p.getNumber1() <= 10);
        }
    }

    @Test
    public void wrongOptionsStayNearTheHiddenNumber() {
        for (Operation op : new Operation[]{Operation.MINUS, Operation.DIVIDE}) {
            Problem p = new Problem().generateRandomProblem();
            p.setOperation(op);
            Set<Integer> offsets = new HashSet<>();
            // Adding 3 moves the offsets to start at 0. Distinct values that all lie in [0, size)
            // must be exactly 0..size-1: 0..4 for MINUS and 0..9 for DIVIDE, a contiguous run
            // starting at -3.
            for (int i = 0; i < 1000; i++) offsets.add(p.getAnother_answer(-3) + 3);
            assertEquals(op == Operation.DIVIDE ? 10 : 5, offsets.size());
            for (int o : offsets) assertTrue(o >= 0 && o < offsets.size());
        }
    }
}
