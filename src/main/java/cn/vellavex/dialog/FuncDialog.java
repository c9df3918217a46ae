/*
 * Subclasses supply a layout and two hooks; onCreate sets the layout, sizes the window, then calls
 * initView before initListener, so listeners can rely on views already being set up.
 */
package cn.vellavex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the centred function dialogs: sets getLayoutId() as content (310 dp wide, transparent
 * window), then initView and initListener.
 */
public abstract class FuncDialog extends Dialog {

    protected Context context;

    public FuncDialog(Context context) {
        super(context);
        // The context is kept for dp2px, which subclasses can use too.
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        Window window = getWindow();
        // Colour 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = window.getAttributes();
        // 310 dp becomes pixels through the display density, e.g. 930 px at density 3.0, while the
        // height follows the content.
        lp.width = dp2px(310);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        initView();
        initListener();
    }

    protected int dp2px(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                context.getResources().getDisplayMetrics());
    }

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract int getLayoutId();
}
