/*
 * A plain data holder that Gson turns into JSON and back for SharedPreferencesHelper. Gson matches
 * fields by name, so renaming a field stops older saved profiles from filling it.
 */
package net.elneren.braingame.util;

public class UserProfile {

    private String imageURL;
    private String username;
    /**
     * Holds the leaderboard's display rank text, or the level_1 string when the rank is empty.
     */
    private String level_rate;
    private int level;
    private int totalPoints;
    private int gold;
    private int operator;
    /**
     * The sign-in state last saved by the profile screen.
     */
    private boolean isConnected;

    /**
     * Defaults of 0 stay in place for counters missing from the stored JSON, such as intput_math,
     * which the default profile leaves out.
     */
    private int quick_math = 0;
    private int true_false = 0;
    private int multiplication = 0;
    private int intput_math = 0;

    public int getQuick_math() {
        return quick_math;
    }

    public void setQuick_math(int quick_math) {
        this.quick_math = quick_math;
    }

    public int getTrue_false() {
        return true_false;
    }

    public void setTrue_false(int true_false) {
        this.true_false = true_false;
    }

    public int getMultiplication() {
        return multiplication;
    }

    public void setMultiplication(int multiplication) {
        this.multiplication = multiplication;
    }

    public int getIntput_math() {
        return intput_math;
    }

    public void setIntput_math(int intput_math) {
        this.intput_math = intput_math;
    }

    public String getLevel_rate() {
        return level_rate;
    }

    public void setLevel_rate(String level_rate) {
        this.level_rate = level_rate;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public boolean getIsConnected() {
        return isConnected;
    }

    public void setIsConnected(boolean connected) {
        isConnected = connected;
    }
}
