/*
 * Callback that receives the seconds elapsed, as a double, since a worker started.
 */
package app.net.speed;

public interface SpeedCallback {
    void onSpeed(double usedTime);
}
