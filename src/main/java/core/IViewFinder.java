/*
 * Contract for a scanner view finder exposing its framing rectangle and size.
 */
package core;

import android.graphics.Rect;

public interface IViewFinder {
    void setupViewFinder();
    Rect getFramingRect();
    int getWidth();
    int getHeight();
}
