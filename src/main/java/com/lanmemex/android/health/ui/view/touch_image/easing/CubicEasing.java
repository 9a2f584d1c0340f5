/*
 * Cubic easing curves in which end is the change added to start rather than a target value, and
 * time is normalised by duration, so time equal to duration yields start plus end.
 */
package com.lanmemex.android.health.ui.view.touch_image.easing;

public class CubicEasing implements Easing {

  @Override
  public double easeOut(double time, double start, double end, double duration) {
    double distance = end;
    // Example: time 50, duration 100, start 0, end 10 gives t = -0.5, then -0.125 + 1 = 0.875, so
    // the result is 8.75.
    return distance * ((time = time / duration - 1) * time * time + 1) + start;
  }

  @Override
  public double easeIn(double time, double start, double end, double duration) {
    double distance = end;
    return distance * (time /= duration) * time * time + start;
  }

  @Override
  public double easeInOut(double time, double start, double end, double duration) {
    double distance = end;
    if ((time /= duration / 2) < 1) return distance / 2 * time * time * time + start;
    return distance / 2 * ((time -= 2) * time * time + 2) + start;
  }

}
