/*
 * Shows a QuickAction popup anchored to the clicked view and placed so that it fits on screen. For
 * type 0, onClick configures the popup window and measures the content. It then picks a horizontal
 * offset that keeps the popup on screen and shows it above or below the anchor, whichever side has
 * more room. The matching arrow is pointed at the anchor's centre, and an enter animation is
 * chosen from n. Other type values do nothing.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.prirovio.alquran.ActivityList;
import com.prirovio.alquran.R;

import net.londatiga.android.QuickAction;

public final class QuickActionClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public QuickActionClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int screenHeight;
        int screenWidth;
        switch (this.type) {
            case 0:
                QuickAction quickAction = (QuickAction) this.target;
                int defaultIndex = ActivityList.DEFAULT_INDEX;
                PopupWindow popupWindow = quickAction.a;
                // Without content in b nothing is shown: an error is logged and the click ends.
                if (quickAction.b == null) {
                    AppLog.error("Error setContentView.");
                    return;
                }
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // -2 is WRAP_CONTENT for both width and height.
                popupWindow.setWidth(-2);
                popupWindow.setHeight(-2);
                popupWindow.setTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setContentView(quickAction.b);
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Anchor bounds in screen coordinates, used for all later placement.
                Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
                quickAction.d.measure(-2, -2);
                // The measured height of d decides later whether the popup fits on the chosen
                // side.
                int measuredHeight = quickAction.d.getMeasuredHeight();
                // o is filled from d's measured width only while it is zero. A nonzero o is kept
                // and used as the popup width for placement.
                if (quickAction.o == 0) {
                    quickAction.o = quickAction.d.getMeasuredWidth();
                }
                Display defaultDisplay = quickAction.c.getDefaultDisplay();
                Point point = new Point();
                // From API 30 the real display metrics are used; on older versions getSize is
                // used.
                if (Build.VERSION.SDK_INT >= 30) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    defaultDisplay.getRealMetrics(displayMetrics);
                    screenWidth = displayMetrics.widthPixels;
                    screenHeight = displayMetrics.heightPixels;
                } else {
                    defaultDisplay.getSize(point);
                    screenWidth = point.x;
                    screenHeight = point.y;
                }
                int xPos;
                // Example: screen width 1080, o 400, anchor left 800, anchor width 100. Since
                // 800+400 > 1080, xPos = 800-(400-100) = 500, so the popup's right edge lines up
                // with the anchor's. A negative result is clamped to 0. When the popup fits, it is
                // centred on the anchor if it is narrower than the anchor, and left-aligned
                // otherwise.
                if (rect.left + quickAction.o > screenWidth) {
                    xPos = rect.left - (quickAction.o - view.getWidth());
                    if (xPos < 0) {
                        xPos = 0;
                    }
                } else {
                    xPos = view.getWidth() > quickAction.o ? rect.centerX() - (quickAction.o / 2) : rect.left;
                }
                // Arrow offset from the popup's left edge. In the example, centre 850 minus 500
                // gives 350.
                int arrowPos = rect.centerX() - xPos;
                int spaceAbove = rect.top;
                int yPos = rect.bottom;
                int spaceBelow = screenHeight - yPos;
                // The popup goes above when there is more room above than below; a tie puts it
                // below.
                boolean onTop = spaceAbove > spaceBelow;
                if (onTop) {
                    // If the content is taller than the space above, i is cut to the space above
                    // minus the anchor height and the popup is placed at y 15. Otherwise the popup
                    // ends exactly at the anchor's top.
                    if (measuredHeight > spaceAbove) {
                        quickAction.i.getLayoutParams().height = spaceAbove - view.getHeight();
                        yPos = 15;
                    } else {
                        yPos = spaceAbove - measuredHeight;
                    }
                } else if (measuredHeight > spaceBelow) {
                    quickAction.i.getLayoutParams().height = spaceBelow;
                }
                int arrowId = onTop ? R.id.arrow_down : R.id.arrow_up;
                // e is shown when the popup is below (upward arrow), and f when the popup is above
                // (downward arrow).
                View shownArrow = arrowId == R.id.arrow_up ? quickAction.e : quickAction.f;
                View hiddenArrow = arrowId == R.id.arrow_up ? quickAction.f : quickAction.e;
                int measuredWidth = quickAction.e.getMeasuredWidth();
                // 0 is VISIBLE and 4 is INVISIBLE, so the hidden arrow keeps its space. The shown
                // arrow's left margin centres it on arrowPos, using e's width for both arrows.
                shownArrow.setVisibility(0);
                ((ViewGroup.MarginLayoutParams) shownArrow.getLayoutParams()).leftMargin = arrowPos - (measuredWidth / 2);
                hiddenArrow.setVisibility(4);
                // Anchor centre minus half an arrow width; only style 5 uses it.
                int centerX = rect.centerX() - (quickAction.e.getMeasuredWidth() / 2);
                int animStyle = quickAction.n;
                // Styles 1 to 4 set left, right, centre or reflect animations. Style 5 chooses by
                // anchor position in quarters of the screen. Any other value leaves the animation
                // unchanged.
                if (animStyle != 1) {
                    if (animStyle != 2) {
                        if (animStyle != 3) {
                            if (animStyle != 4) {
                                if (animStyle == 5) {
                                    // Example: on a screen 1080 wide, quarterWidth is 270. A
                                    // centerX up to 270 gives left, 271 to 809 gives centre, and
                                    // 810 or more gives right.
                                    int quarterWidth = screenWidth / 4;
                                    if (centerX <= quarterWidth) {
                                        popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
                                    } else if (centerX > quarterWidth && centerX < quarterWidth * 3) {
                                        popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
                                    } else {
                                        popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
                                    }
                                }
                            } else {
                                popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Reflect : R.style.Animations_PopDownMenu_Reflect);
                            }
                        } else {
                            popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
                        }
                    } else {
                        popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
                    }
                } else {
                    popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
                }
                // Gravity 0 places the popup at xPos and yPos measured from the screen's top-left.
                popupWindow.showAtLocation(view, 0, xPos, yPos);
                // n becomes 4 after every show, so later shows of this QuickAction use the reflect
                // animation whatever style was set before.
                quickAction.n = 4;
                return;
        }
    }
}
