/*
 * Provides static entry points that turn plain or styled text into a toast in one of two ways.
 * Many methods fill a new ToastConfig with text, duration and optionally gravity offsets or icon
 * resources. They pass it with two boolean flags to DatabaseHelper.getInstance().enqueue, then
 * call show or showInActivity on the result; dismissAll reaches the same object through cancelAll.
 * Other methods build an android.widget.Toast directly, either a plain centered text toast or one
 * inflated from a layout. Three of those keep their latest toast in a static field so the next
 * call can cancel it before replacing it.
 */
package com.dz.platform.common.toast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.MainThread;
import androidx.annotation.Px;
import androidx.annotation.StringRes;

import com.dz.foundation.base.module.AppModule;
import com.dz.foundation.base.utils.LocalActivityMgr;
import com.dz.foundation.base.utils.LogUtil;
import com.dz.foundation.base.utils.ScreenUtil;
import com.dz.platform.common.R;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Toast显示管理器，提供多种Toast样式和显示方法
 */
public class ToastManager {

    /**
     * Holds the last toast made by showSecondToast, so a new call can cancel it before creating
     * its replacement.
     */
    public static Toast secondToast;
    /**
     * Holds the last toast made by showRectangleToastView, replaced on every successful call.
     */
    public static Toast rectangleToast;
    /**
     * Holds the last toast made by replaceCenterToast; it is created but not shown there, so
     * callers must call show on it.
     */
    public static Toast centerToast;

    /**
     * 创建居中的Toast文本（不显示）
     *
     * @param text 要显示的文本内容
     * @return 创建的Toast实例
     */
    public static Toast showCenterToast(CharSequence text) {
        // The class lock keeps two threads from interleaving the cancel-and-replace steps on the
        // shared centerToast field.
        synchronized (ToastManager.class) {
            replaceCenterToast(text);
        }
        return centerToast;
    }

    /**
     * 取消队列中的所有提示
     */
    public static void dismissAll() {
        // Unlike the direct Toast fields, this only reaches toasts that went through
        // DatabaseHelper; centerToast, rectangleToast and secondToast are not cancelled here.
        DatabaseHelper toastManager = DatabaseHelper.getInstance();
        toastManager.cancelAll();
    }

    /**
     * 获取居中显示的Toast实例
     *
     * @param text 要显示的文本内容
     * @return 创建的Toast实例
     */
    public static Toast obtainCenterToast(CharSequence text) {
        // The returned toast has not been shown yet; showToastOnUi is the caller here that follows
        // it with show().
        return showCenterToast(text);
    }

    /**
     * 在屏幕顶部居中显示文本Toast，纵向偏移为92（经ScreenUtil换算）
     *
     * @param context Context实例
     * @param text    要显示的文本
     */
    public static void showRaisedToast(Context context, CharSequence text) {
        if (TextUtils.isEmpty(text)) return;
        // The 92 dp value is converted to pixels for the given context before becoming the
        // yOffset; with TOP gravity a positive yOffset pushes the toast down from the top edge.
        int margin = ScreenUtil.Companion.dip2px(context, 92);
        showTextWithLayout(text, 1500L, true, Gravity.TOP | Gravity.CENTER, 0, margin);
    }

    /**
     * 取消之前的居中Toast并创建新的长时长居中Toast
     *
     * @param text 要显示的文本内容
     */
    public static void replaceCenterToast(CharSequence text) {
        // Cancelling and nulling the old instance first means at most one center toast is
        // referenced at a time.
        if (centerToast != null) {
            centerToast.cancel();
            centerToast = null;
        }
        // Built on the Application context rather than an Activity, with LENGTH_LONG instead of
        // the 1500 ms used by the queued methods.
        centerToast = Toast.makeText(AppModule.INSTANCE.getApplication(), text, Toast.LENGTH_LONG);
        centerToast.setGravity(Gravity.CENTER, 0, 0);
    }


    /**
     * 显示带样式的Toast
     * <p>
     * 使用默认时长(1500ms)显示。
     *
     * @param styledText 要显示的带样式文本
     */
    public static void showSpannable(SpannableStringBuilder styledText) {
        // Fixed defaults: 1500 ms and a true first flag, the same values showText uses for plain
        // text.
        showSpannableWithDuration(styledText, 1500L, true);
    }

    /**
     * 显示方形背景自定义Toast样式
     * <p>
     * 必须在主线程调用，文本为空或Application为空时不展示。
     *
     * @param content    要显示的文本内容
     * @param sideType   图标位置类型，1-图标显示在顶部，否则显示在左侧
     * @param iconRes    图标资源ID，大于0时才显示图标
     * @param iconWidth  图标宽度(像素)，大于0时才设置
     * @param iconHeight 图标高度(像素)，大于0时才设置
     * @param textAlign  文本宽度类型: 为1且文本长于6个字符时每行最多6个字符，否则最多500
     */
    @MainThread
    public static void showRectangleToast(CharSequence content, int sideType, @DrawableRes int iconRes, @Px int iconWidth, @Px int iconHeight, int textAlign) {
        // The checks run in order: empty text is logged at info level and skipped before the
        // thread and Application checks, which log errors.
        if (TextUtils.isEmpty(content)) {
            LogUtil.logInfo("ToastManager", "showToastWithRectangleBg text为空，跳过展示");
            return;
        }
        if (!isMainThread()) {
            LogUtil.logError("ToastManager", "showToastWithRectangleBg必须在主线程调用");
            return;
        }
        Application app = AppModule.INSTANCE.getApplication();
        if (app == null) {
            LogUtil.logError("ToastManager", "showToastWithRectangleBg Application为空，无法展示Toast");
            return;
        }
        showRectangleToastView(app, content, sideType, iconRes, iconWidth, iconHeight, textAlign);
    }

    /**
     * 显示带自定义时长的Spannable文本Toast
     *
     * @param styledText 要显示的带样式文本
     * @param duration   显示时长(毫秒)
     */
    public static void showSpannableWithDuration(SpannableStringBuilder styledText, long duration, boolean cancelable) {
        // The new ToastConfig keeps its defaults of CENTER gravity, zero offsets, style 0 and -1
        // icon fields; only the styled text and duration are set.
        DatabaseHelper toastManager = DatabaseHelper.getInstance();
        ToastConfig config = new ToastConfig();
        config.setStyledText(styledText);
        config.setDuration(duration);
        toastManager.enqueue(config, cancelable, true).show();
    }

    /**
     * 显示带样式的Toast，文本为空时不显示
     * <p>
     * 使用默认时长(1500ms)显示。
     *
     * @param styledText 要显示的带样式文本
     */
    public static void showSpannableIfNotEmpty(SpannableStringBuilder styledText) {
        // TextUtils.isEmpty treats both null and zero-length text as empty, so neither reaches the
        // queue.
        if (TextUtils.isEmpty(styledText)) return;
        showSpannable(styledText);
    }

    /**
     * 显示仅有文本内容的Toast
     * <p>
     * 使用默认时长(1500ms)显示，可通过showTextWithDuration设置自定义时长。
     *
     * @param text 要显示的文本内容
     */
    public static void showText(CharSequence text) {
        // No empty check here: a null text reaches text.toString() in showTextWithDuration and
        // throws NullPointerException.
        showTextWithDuration(text, 1500L, true);
    }

    public static void showToast(CharSequence text) {
        showText(text);
    }

    /** As showText; a null or empty text shows nothing. */
    public static void show(CharSequence text) {
        // Same test as TextUtils.isEmpty, done by hand, so null and "" both return early.
        if (text == null || text.length() == 0) {
            return;
        }
        showText(text);
    }

    /**
     * 显示带自定义时长的文本Toast
     *
     * @param text     要显示的文本内容
     * @param duration 显示时长（毫秒）
     */
    public static void showTextWithDuration(CharSequence text, long duration) {
        showTextWithDuration(text, duration, true);
    }

    /**
     * Plain text is stored as a String via toString(), so any spans on the CharSequence are lost;
     * use showSpannableWithDuration to keep them.
     */
    public static void showTextWithDuration(CharSequence text, long duration, boolean cancelable) {
        DatabaseHelper toastManager = DatabaseHelper.getInstance();
        ToastConfig config = new ToastConfig();
        config.setText(text.toString());
        config.setDuration(duration);
        toastManager.enqueue(config, cancelable, true).show();
    }

    /**
     * 显示文本Toast，两个标志均由调用方指定
     *
     * @param text       要显示的文本内容
     * @param duration   显示时长（毫秒）
     * @param cancelable 传给队列的第一个标志
     * @param showNow    传给队列的第二个标志
     */
    public static void showTextWithFlags(CharSequence text, long duration, boolean cancelable, boolean showNow) {
        // Both flags are forwarded unchanged to enqueue, so this is the one text method where the
        // second flag can be false.
        DatabaseHelper toastManager = DatabaseHelper.getInstance();
        ToastConfig config = new ToastConfig();
        config.setText(text.toString());
        config.setDuration(duration);
        toastManager.enqueue(config, cancelable, showNow).show();
    }

    /**
     * 使用默认时长(1500ms)显示文本Toast，第一个标志为false
     *
     * @param text 要显示的文本内容
     */
    public static void showTextNoCancel(CharSequence text) {
        // Differs from showText only in passing false as the first flag.
        showTextWithDuration(text, 1500L, false);
    }

    /**
     * 显示指定位置的文本Toast
     * <p>
     * 支持自定义Gravity样式和边距调整。
     *
     * @param text     要显示的文本内容
     * @param duration 显示时长
     * @param cancel   传给队列的第一个标志
     * @param gravity  指定Gravity样式
     * @param xOffset  x轴偏移量
     * @param yOffset  y轴偏移量
     */
    public static void showTextWithLayout(CharSequence text, long duration, boolean cancel, int gravity, int xOffset, int yOffset) {
        DatabaseHelper toastManager = DatabaseHelper.getInstance();
        ToastConfig config = new ToastConfig();
        config.setText(text.toString());
        config.setDuration(duration);
        // Overrides the config's default of CENTER with zero offsets; other fields keep their
        // defaults.
        config.setGravityOffsets(gravity, xOffset, yOffset);
        toastManager.enqueue(config, cancel, true).show();
    }

    /**
     * 显示带图标的文本Toast
     *
     * @param text       要显示的文本内容
     * @param duration   显示时长
     * @param cancel     传给队列的第一个标志
     * @param style      Toast样式
     * @param iconRes    图标资源ID
     * @param iconWidth  图标宽度（尺寸资源ID）
     * @param iconHeight 图标高度（尺寸资源ID）
     * @param iconPaddingResId 图标与文本间隔
     */
    public static void showIconToast(CharSequence text, long duration, boolean cancel, int style, @DrawableRes int iconRes, @DimenRes int iconWidth, @DimenRes int iconHeight, int iconPaddingResId) {
        DatabaseHelper toastManager = DatabaseHelper.getInstance();
        ToastConfig config = new ToastConfig();
        // Here iconWidth and iconHeight are dimension resource IDs stored in the config, unlike
        // showRectangleToast, which takes sizes already in pixels.
        config.setText(text.toString());
        config.setDuration(duration);
        config.setIcon(style, iconRes, iconWidth, iconHeight, iconPaddingResId);
        toastManager.enqueue(config, cancel, true).show();
    }

    /**
     * 在顶部页面没有结束或销毁的情况下才显示Toast
     *
     * @param content 要显示的文本内容
     */
    public static void showTextIfActive(CharSequence content) {
        if (TextUtils.isEmpty(content)) return;
        Activity topActivity = LocalActivityMgr.instance.getTopActivity();
        // An Activity counts as active only when it exists and is neither finishing nor destroyed;
        // otherwise the text is dropped silently.
        boolean isActive = !(topActivity == null || topActivity.isFinishing() || topActivity.isDestroyed());
        if (isActive) {
            showText(content);
        }
    }

    /**
     * 在顶部页面没有结束或销毁的情况下，通过队列的showInActivity显示Toast
     *
     * @param content 要显示的文本内容
     */
    public static void showToastIfActive(CharSequence content) {
        if (TextUtils.isEmpty(content)) return;
        Activity topActivity = LocalActivityMgr.instance.getTopActivity();
        boolean isActive = !(topActivity == null || topActivity.isFinishing() || topActivity.isDestroyed());
        if (isActive) {
            DatabaseHelper toastManager = DatabaseHelper.getInstance();
            ToastConfig config = new ToastConfig();
            config.setText(content.toString());
            config.setDuration(1500L);
            // Uses a fixed 1500 ms with both flags true, and calls showInActivity on the queue
            // result instead of show.
            toastManager.enqueue(config, true, true).showInActivity();
        }
    }

    /**
     * 带方形背景视图的Toast
     * <p>
     * 提供加图功能。
     */
    public static void showRectangleToastView(Context context, CharSequence content,
                                               int sideType, int iconRes, @Px int iconWidth, @Px int iconHeight,
                                               int textAlign) {
        try {
            // The layout is inflated with no parent, and its root becomes the toast's custom view
            // below.
            View dialogView = LayoutInflater.from(context).inflate(R.layout.common_toast_dialog, null);
            TextView textView = dialogView.findViewById(R.id.text);
            ImageView ivTop = dialogView.findViewById(R.id.iv_top);
            ImageView ivLeft = dialogView.findViewById(R.id.iv_left);
            // If any of the three expected views is absent from the layout, an error is logged and
            // no toast appears.
            if (textView == null || ivTop == null || ivLeft == null) {
                LogUtil.logError("ToastManager", "方形Toast布局控件不完整，无法展示Toast");
                return;
            }
            textView.setText(content);
            // Example: textAlign 1 with "abcdefgh" (8 chars) gives 6, so the text wraps at about
            // six ems per line; with 6 chars or any other textAlign it gives 500, which is
            // effectively unlimited.
            int maxTextEms = (textAlign == 1 && content.length() > 6) ? 6 : 500;
            textView.setMaxEms(maxTextEms);
            // Both icons are hidden first so that at most one of them is made visible below.
            ivTop.setVisibility(View.GONE);
            ivLeft.setVisibility(View.GONE);
            boolean hasIcon = iconRes > 0;
            if (hasIcon) {
                // sideType 1 selects the icon above the text; any other value selects the left
                // one.
                ImageView targetIcon = (sideType == 1) ? ivTop : ivLeft;
                targetIcon.setVisibility(View.VISIBLE);
                targetIcon.setImageResource(iconRes);
                // Both sizes must be positive; if either is zero or negative, the layout's own
                // size is kept for the icon.
                if (iconWidth > 0 && iconHeight > 0) {
                    ViewGroup.LayoutParams lp = targetIcon.getLayoutParams();
                    lp.width = iconWidth;
                    lp.height = iconHeight;
                    targetIcon.setLayoutParams(lp);
                }
            }
            // Cancels the previous rectangle toast so a rapid second call replaces it rather than
            // queuing behind it.
            if (rectangleToast != null) rectangleToast.cancel();
            rectangleToast = new Toast(context);
            rectangleToast.setDuration(Toast.LENGTH_SHORT);
            rectangleToast.setView(dialogView);
            rectangleToast.setGravity(Gravity.CENTER, 0, 0);
            rectangleToast.show();
            LogUtil.logDebug("ToastManager", "方形背景自定义Toast已展示 hasIcon=" + hasIcon);
        } catch (Throwable t) {
            LogUtil.logError("ToastManager", "方形背景自定义Toast展示异常: " + t);
        }
    }

    public static boolean isMainThread() {
        // Looper.myLooper() is null on a thread without a looper, which also yields false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 显示居中Toast
     * <p>
     * 非主线程调用时，切换到顶部Activity的UI线程显示；没有顶部Activity时不显示。
     */
    public static void showToastOnUi(CharSequence text) {
        if (isMainThread()) {
            Toast toast = ToastManager.obtainCenterToast(text);
            if (toast != null) {
                toast.show();
            }
        } else {
            // Off the main thread the work is posted to the top Activity's UI thread; with no top
            // Activity the text is dropped.
            Activity topActivity = LocalActivityMgr.instance.getTopActivity();
            final CharSequence finalText = text;
            if (topActivity != null)
                topActivity.runOnUiThread(new Runnable() {
                           // The NBSRunnableInspect field and the preRunMethod/sufRunMethod calls
                           // around the body serve the instrumentation library; the toast logic
                           // sits between them.
                           public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                           @Override
                           public void run() {
                               NBSRunnableInstrumentation.preRunMethod(this);
                               Toast toast = ToastManager.obtainCenterToast(finalText);
                               if (toast != null) {
                                   toast.show();
                               }
                               NBSRunnableInstrumentation.sufRunMethod(this);
                           }
                       });
        }
    }

    /**
     * 通过StringRes资源id显示toast
     * <p>
     * 使用示例：ToastManager.showStringRes(R.string.test);
     *
     * @param resId StringRes资源id
     */
    public static void showStringRes(@StringRes int resId) {
        // Resources.getString throws Resources.NotFoundException for an unknown id; the text is
        // then shown only while the top Activity is active.
        showTextIfActive(AppModule.INSTANCE.getResources().getString(resId));
    }

    /**
     * 通过StringRes资源id显示toast，并设置时长
     *
     * @param resId    StringRes资源id
     * @param duration Toast显示的时长（毫秒）
     */
    public static void showStringResWithDuration(@StringRes int resId, long duration) {
        // Unlike showStringRes there is no top-Activity check here, only the empty-text check.
        showTextWithDurationChecked(AppModule.INSTANCE.getResources().getString(resId), duration);
    }

    /**
     * 显示屏幕中央Toast
     * <p>
     * 加载common_toast_dialog_new布局并显示在屏幕中央偏上的位置。
     *
     * @param context Context实例
     * @param text    要显示的文本
     */
    public static void showCenteredNewToast(Context context, String text) {
        // Has no empty check or try/catch, and keeps no reference to the toast, so earlier toasts
        // from this method are not cancelled.
        View toastView = LayoutInflater.from(context).inflate(R.layout.common_toast_dialog_new, null);
        TextView textView = toastView.findViewById(R.id.text);
        textView.setText(text);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        // With CENTER gravity, a yOffset of -200 moves the toast 200 px above the screen center.
        toast.setGravity(Gravity.CENTER, 0, -200);
        toast.show();
    }

    /**
     * 文本不为空时，通过showTextNoCancel显示Toast
     *
     * @param text 要显示的文本内容
     */
    public static void showTextDefault(CharSequence text) {
        if (TextUtils.isEmpty(text)) return;
        // Through showTextNoCancel this enqueues with 1500 ms and a false first flag.
        showTextNoCancel(text);
    }

    /**
     * 显示自定义偏移位置Toast
     *
     * @param text     要显示的文本内容
     * @param duration 显示时长
     * @param gravity  Toast显示位置
     * @param xOffset  位置x轴偏移量
     * @param yOffset  位置y轴偏移量
     */
    public static void showTextWithOffsets(CharSequence text, long duration, int gravity, int xOffset, int yOffset) {
        if (TextUtils.isEmpty(text)) return;
        // The first flag is fixed at true, while gravity and both offsets come from the caller.
        showTextWithLayout(text, duration, true, gravity, xOffset, yOffset);
    }

    /**
     * 使用common_toast_dialog_new布局居中显示Toast，并取消之前的同类Toast
     */
    public static void showSecondToast(Context context, CharSequence text) {
        if (TextUtils.isEmpty(text)) return;
        try {
            View toastView = LayoutInflater.from(context).inflate(R.layout.common_toast_dialog_new, null);
            TextView textViewC = toastView.findViewById(R.id.text);
            textViewC.setText(text);
            // Cancels the earlier toast from this method before the field is overwritten.
            if (secondToast != null) {
                secondToast.cancel();
            }
            secondToast = new Toast(context);
            secondToast.setView(toastView);
            secondToast.setDuration(Toast.LENGTH_SHORT);
            secondToast.setGravity(Gravity.CENTER, 0, 0);
            secondToast.show();
        } catch (Throwable t) {
            LogUtil.logError("ToastManager", "showToast2 throwable = " + t);
        }
    }

    /**
     * 显示带图标的Toast
     *
     * @param text            要显示的文本内容
     * @param style           Toast样式
     * @param iconRes         图标资源ID
     * @param iconWidth       图标宽度（尺寸资源ID）
     * @param iconHeight      图标高度（尺寸资源ID）
     * @param iconPaddingResId 图标与文本间隔
     */
    public static void showIconWithRes(CharSequence text, int style, @DrawableRes int iconRes, @DimenRes int iconWidth, @DimenRes int iconHeight, int iconPaddingResId) {
        if (TextUtils.isEmpty(text)) return;
        // The int 1500 widens to long; the first flag is false here, unlike showIconToast callers
        // that choose it.
        showIconToast(text, 1500, false, style, iconRes, iconWidth, iconHeight, iconPaddingResId);
    }


    public static void showTextWithDurationChecked(CharSequence text, long duration) {
        // Same path as showTextWithDuration with a true first flag, but empty or null text returns
        // before text.toString() can throw.
        if (TextUtils.isEmpty(text)) return;
        showTextWithDuration(text, duration, true);
    }

    public static void showTextWithCancel(CharSequence text, boolean cancel) {
        // Null or empty text returns early, so showTextWithFlags never sees it.
        if (TextUtils.isEmpty(text)) return;
        // The cancel argument becomes the first enqueue flag. The second flag is always true.
        showTextWithFlags(text, 1500L, cancel, true);
    }
}
