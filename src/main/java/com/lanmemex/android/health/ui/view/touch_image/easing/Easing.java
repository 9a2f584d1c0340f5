package com.lanmemex.android.health.ui.view.touch_image.easing;

/**
 * Easing Interface.
 */
public interface Easing {

  /**
   * Ease Out.
   * 
   * @param time
   *        Elapsed time
   * @param start
   *        Start value
   * @param end
   *        Change in value
   * @param duration
   *        Duration
   * @return calculated value
   */
  public double easeOut(double time, double start, double end, double duration);

  /**
   * Ease In.
   * 
   * @param time
   *        Elapsed time
   * @param start
   *        Start value
   * @param end
   *        Change in value
   * @param duration
   *        Duration
   * @return calculated value
   */
  public double easeIn(double time, double start, double end, double duration);

  /**
   * Ease In and Out.
   * 
   * @param time
   *        Elapsed time
   * @param start
   *        Start value
   * @param end
   *        Change in value
   * @param duration
   *        Duration
   * @return calculated value
   */
  public double easeInOut(double time, double start, double end, double duration);

}
