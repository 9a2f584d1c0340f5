/*
 * Stand-in for ttce.jinhe.step.TodayStepData (vendor step-counter SDK): one day's steps. The app uses two names for
 * some of its accessors; each pair shares one field.
 */
package ttce.jinhe.step;

public class TodayStepData {

    private String date;
    private long step;
    private long dateMillis;
    private String distance;
    private String calorie;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getStep() {
        return step;
    }

    public long getSteps() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setStepCount(int step) {
        this.step = step;
    }

    long getDateMillis() {
        return dateMillis;
    }

    public void setDateMillis(long dateMillis) {
        this.dateMillis = dateMillis;
    }

    public void setTimestamp(long dateMillis) {
        this.dateMillis = dateMillis;
    }

    String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setKilometers(String distance) {
        this.distance = distance;
    }

    String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }
}
