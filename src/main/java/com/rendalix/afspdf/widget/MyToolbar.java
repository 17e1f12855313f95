/*
 * Replaces Toolbar's own title handling with a self-managed TextView and adds an optional subtitle
 * label, search field and logo built from MyToolbar styled attributes. Every constructor ends in
 * initAttributes, which reads attributes by index, creates those children, applies the stored
 * title style and posts centerLayoutParams. All layout-param factories force Gravity.CENTER, so
 * children added without Toolbar LayoutParams are centered. The logo is attached only in
 * onSizeChanged, where its size follows the toolbar height. setTitle attaches or detaches the
 * title view depending on whether the text is empty.
 */
package com.rendalix.afspdf.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.widget.Toolbar;

import com.davemorrissey.labs.subscaleview.R;

import androidx.appcompat.content.res.AppCompatResources;

public class MyToolbar extends Toolbar {
    private AppCompatEditText searchText;
    private TextView subtitleView;
    private ImageView logoView;
    private TextView titleView;
    /**
     * Value returned by getTitle; it holds whatever setTitle last received.
     */
    private CharSequence titleText;

    public interface OnButtonRightClickListener{
    }
    /**
     * Stored so a title view created later by setTitle gets the same appearance; 0 means none.
     */
    private int titleTextAppearance;
    /**
     * 0 counts as unset, so a title view created later skips it.
     */
    private int titleTextColor;

    public MyToolbar(Context context) {
        super(context);
        //context:视图上下文,attrs:视图xml中符号R.styleable.toolbar的所有属性集合,defStyleAttr:样式文件中对应的样式集合
        initAttributes(context, null, R.attr.toolbarStyle);
    }
    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        //context:视图上下文,attrs:视图xml中符号R.styleable.toolbar的所有属性集合,defStyleAttr:样式文件中对应的样式集合
        initAttributes(context, attrs,R.attr.toolbarStyle);
    }
    public MyToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //context:视图上下文,attrs:视图xml中符号R.styleable.toolbar的所有属性集合,defStyleAttr:样式文件中对应的样式集合
        initAttributes(context, attrs, defStyleAttr);
    }
    private static void onLogoClick(View view) {

    }

    /**
     * Runs from a posted Runnable, once the parent has assigned params. Gravity changes only when
     * those params are Toolbar LayoutParams, as when this toolbar sits inside another Toolbar.
     */
    private void centerLayoutParams() {
        if (getLayoutParams() instanceof LayoutParams) {
            ((LayoutParams) getLayoutParams()).gravity=Gravity.CENTER;
        }
    }
    //Toolbar的建议lp
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        LayoutParams lp= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity=Gravity.CENTER;
        return lp;
    }
    //Toolbar的到lp
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams lp=new LayoutParams(getContext(), attrs);
        lp.gravity=Gravity.CENTER;
        return lp;
    }
    //自己添加进该Toolbar的到lp
    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        LayoutParams lp;
        if (p instanceof LayoutParams) {
            lp=new LayoutParams((LayoutParams) p);
        } else if (p instanceof androidx.appcompat.app.ActionBar.LayoutParams) {
            lp=new LayoutParams((androidx.appcompat.app.ActionBar.LayoutParams) p);
        } else if (p instanceof ViewGroup.MarginLayoutParams) {
            lp=new LayoutParams((ViewGroup.MarginLayoutParams) p);
        } else {
            lp=new LayoutParams(p);
        }
        lp.gravity=Gravity.CENTER;
        return lp;
    }

    @SuppressLint("RestrictedApi")
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        //theme:控件的上下文
        //attrs:视图xml中符号R.styleable.toolbar的所有属性集合
        //defStyleAttr:样式文件中对应的样式集合
        //defStyleRes:传0
        Context theme = getContext();
        // Reads the app's MyToolbar styleable with the caller's default style attribute and no
        // default style resource.
        TintTypedArray attr = TintTypedArray.obtainStyledAttributes(theme, attrs, com.rendalix.afspdf.R.styleable.MyToolbar,defStyleAttr, 0);
        //styleable中各标记对应的数组
        //titleTextAppearance:文字外观样式
        //logoIcon:右侧图标
        int titleTextAppearance =attr.getResourceId(28, 0);
        int logoIcon = attr.getResourceId(1, -1);
        // Index 0 is read both as a resource id and as a string: a reference resolves through
        // getString(title) below, and a literal falls back to mTitleText.
        int title = attr.getResourceId(0, -1);
        String mTitleText=attr.getString(0);
        String mSearchText=attr.getString(2);
        if (logoIcon != -1) {
            initLogo(theme, logoIcon);
        }
        initSubtitle(theme, (title != -1) ? theme.getString(title) : mTitleText);
        initSearchText(theme,  mSearchText);
        if (titleTextAppearance != 0) {
            setTitleTextAppearance(theme, titleTextAppearance);
        }
        // No color attribute is read here, so this only reapplies a color already stored by an
        // earlier setTitleTextColor call.
        if (titleTextColor != 0) {
            setTitleTextColor(titleTextColor);
        }
        attr.recycle();
        // Posted so it runs after attachment, when getLayoutParams() is set.
        post(() -> centerLayoutParams());
    }


    /**
     * Only sets the image; the view is added to the toolbar in onSizeChanged once the height is
     * known.
     */
    private void initLogo(Context context, int logoIcon) {
        if (logoView == null) {
            logoView = new ImageView(context);
        }
        logoView.setImageResource(logoIcon);
    }


    private void initSubtitle(Context context, String title) {
        if (subtitleView == null) {
            subtitleView = new TextView(context);
        }
        // An empty or null title leaves the label created but detached. The params given are
        // already Toolbar LayoutParams, so they pass checkLayoutParams and keep START gravity
        // instead of being centered.
        if (title != null && !title.isEmpty()) {
            subtitleView.setTextSize(16);
            subtitleView.setText(title);
            MarginLayoutParams lp=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START);
            addView(subtitleView, lp);
        }
    }
    private void initSearchText(Context context, String searchText) {
        // Always created, so getSearchText returns non-null after construction even when no hint
        // was given and the field was never attached.
        if (this.searchText == null) {
            this.searchText = new AppCompatEditText(context);
        }
        if (searchText != null && !TextUtils.isEmpty(searchText)) {
            this.searchText.setTextSize(18);
            this.searchText.setHint(searchText);
            this.searchText.setBackground(null);
            this.searchText.setSingleLine();
            // setTextCursorDrawable exists only from API 29, so older devices keep the default
            // cursor.
            if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.Q){
                this.searchText.setTextCursorDrawable(AppCompatResources.getDrawable(context, R.drawable.color_edittext_cursor));
            }
            LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START);
            addView(this.searchText, lp);
            // Clearing the title detaches the self-managed title view, leaving the search field in
            // its place.
            setTitle("");
        }
    }


  /**
   * Scans direct children and returns the first ActionMenuView, or null when none is attached.
   */
  public View getActionMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            View view=getChildAt(i);
            if( view instanceof ActionMenuView ){
               return view;
            }
        }
        return null;
    };

    //以Toolbar可用的布局参数添加子视图
    private void addCustomView(View view) {
        // No params gives centered WRAP_CONTENT params, and foreign params are converted and
        // centered. Params already of the Toolbar type are used unchanged.
        ViewGroup.LayoutParams l = view.getLayoutParams();
        final LayoutParams layoutParams = l == null
                ? generateDefaultLayoutParams()
                : !checkLayoutParams(l)
                        ? generateLayoutParams(l)
                        : (LayoutParams) l;
        addView(view, layoutParams);
    }

    @Override
    public CharSequence getTitle() {
        return this.titleText;
    }

    @Override
    public void setTitle(CharSequence title) {


        // Non-empty text lazily creates a single-line, end-ellipsized view with the stored
        // appearance and color and attaches it once. Empty or null text detaches it but keeps the
        // object for reuse.
        if (!TextUtils.isEmpty(title)) {
            if (titleView == null) {
                final Context context = getContext();
                titleView = new TextView(context);
                titleView.setSingleLine();
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                if (titleTextAppearance != 0) {
                    titleView.setTextAppearance(context, titleTextAppearance);
                }
                if (titleTextColor != 0) {
                    titleView.setTextColor(titleTextColor);
                }
            }
            if (titleView.getParent() != this) {
                addCustomView(titleView);
            }
        } else if (titleView != null && titleView.getParent() == this) {
            removeView(titleView);
        }

        // Runs in both branches, so a detached view still carries the latest text, empty or not.
        if (titleView != null) {
            titleView.setText(title);
        }
        // super.setTitle is never called, so Toolbar's built-in title view stays unused.
        titleText = title;
    }

    @Override
    public void setNavigationContentDescription(int resId) {
        super.setNavigationContentDescription(resId);
    }


    @Override
    public void setTitleTextAppearance(Context context, int resId) {
        // Stored before applying, so a title view created later by setTitle gets it too; super is
        // not called.
        titleTextAppearance = resId;
        if (titleView != null) {
            titleView.setTextAppearance(context, resId);
        }
    }


    @Override
    public void setTitleTextColor(int color) {
        titleTextColor = color;
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setButtonRightClickListener(OnButtonRightClickListener onButtonRightClickListener) {
    }

    /**
     * 获取搜索框控件
     * @return
     */
    public AppCompatEditText getSearchText() {
        return this.searchText;
    }
    /**
     * 按Toolbar高度把右侧图标加入Toolbar
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Attaches only when a logo drawable exists. At height 168 px the logo is 84 by 84 px with
        // a 56 px right margin, vertically centered at the end.
        if (logoView != null && logoView.getDrawable() != null) {
            MarginLayoutParams layoutParams=new LayoutParams(getHeight() / 2, getHeight() / 2, Gravity.CENTER_VERTICAL | Gravity.END);
            layoutParams.rightMargin =  (getHeight() / 3);
            // Detached first because re-adding a view that still has a parent throws. This way
            // each size change re-adds it with params for the new height.
            if (logoView.getParent() == this) {
                removeView(logoView);
            }
            addView(logoView, layoutParams);
            logoView.setOnClickListener(MyToolbar::onLogoClick);
        }
    }
}
