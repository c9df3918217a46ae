/*
 * Hosts a ViewPager2 above a bottom navigation bar whose tab items are built from parallel lists
 * of titles, unselected icons and selected icons, with an image button placed in the middle
 * position. Styling is read from XML attributes in the constructor, and the chainable setters can
 * then override it, but they only store values. build() applies the stored values, rejects lists
 * of unequal size, clears old tabs, attaches a HiPageAdapter and creates the tabs. A tab click
 * moves the pager, and the pager's page-selected callback recolors every tab, so the tab highlight
 * follows the pager's position.
 */
package com.mineno.ui.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.mineno.mndy.R;
import com.mineno.tools.debug.Lg;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class CenterBtnBar extends LinearLayout {

    private static final String TAG = "HiBottomBars";
    private static int DEFAULT_V_MARGIN = 4;
    private RelativeLayout rootView;
    private ViewPager2 viewPager;
    private LinearLayout navigationBar;
    private Fragment fragment;
    private FragmentActivity fragmentActivity;
    private Context context;
    private int phoneWindowWidth;
    /**
     * the navigation bar root layout height
     */
    private float navHeight;
    /**
     * Size of the middle image button in pixels, read from attributes only. The width is also
     * subtracted from the screen width before the rest is shared among the tabs.
     */
    private float navCenterBtnWidth;
    private float navCenterBtnHeight;
    private float navCenterBtnTop;

    /**
     * Tagged in initViews so that removeNavigationAllView keeps it. The deviderView setter can
     * swap this reference before build() styles it.
     */
    private View deviderView;
    /**
     * the navigation bar root layout background res id
     */
    private int navBgResId;
    /**
     * the navigation bar include item layout bg res id
     */
    private int navBottomItemBgResId;
    /**
     * the navigation bar include item layout bg if not point navBottomItemBgResId
     */
    private boolean navBottomItemHasBg = false;

    /**
     * the navigation bar devider line color
     */
    private int deviderColor;
    /**
     * the navigation bar devider line height
     */
    private float deviderHeight;
    /**
     * if show devider line on navigation bar
     */
    private boolean showDevider = false;

    /**
     * tab text default color code
     */
    private int normalTextColor;
    /**
     * tab text selected color code
     */
    private int selectTextColor;
    /**
     * tab text size
     */
    private float tabTextSize;
    /**
     * tab text top margin
     */
    private float tabTextTop;
    /**
     * tab icon view top margin
     */
    private float tabIconTop;
    /**
     * tab icon view height, takes precedence over iconDefaultHeight
     */
    private float iconSize;
    /**
     * tab icon resource height
     */
    private float iconDefaultHeight;
    /**
     * if the viewpager can scroll or swipe
     */
    private boolean canScroll = false;
    /**
     * the nav bottom bar children view counts
     */
    private int tabCount = 0;

    /**
     * the setOffscreenPageLimit of the viewpager2's default -1
     */
    private int offscreenPageLimit = -1;
    /**
     * if need the root view of fragment respond the paddingbottom,default true
     */
    private boolean hasPadding = true;
    /**
     * the type of bottom navigation mode include text & include icon
     */
    @NavigationMode
    private int typeMode = 0;
    /**
     * imageview resource default scaletype,default CENTER_INSIDE
     */
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;

    /**
     * tab titles, icons, pages and the created tab views
     */
    private List<String> titleItems = new ArrayList<>();
    /**
     * Each entry is either an Integer drawable resource id or a String that Glide loads. For any
     * other type, initTabSelectStatus leaves the image as it is. Both icon lists must match
     * titleItems in size, or build() creates no tabs.
     */
    private List<Object> normalIconItems = new ArrayList<>();
    private List<Object> selectIconItems = new ArrayList<>();
    /**
     * Passed to HiPageAdapter. A tab's index is used directly as the pager position, so page i
     * belongs to tab i.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Filled in tab order by initDefaultTextIconView, so index i in these three lists refers to
     * the same tab. The middle button is not stored here.
     */
    private List<ImageView> imageViewList = new ArrayList<>();
    private List<TextView> textViewList = new ArrayList<>();
    private List<View> tabList = new ArrayList<>();

    /**
     * The callback is kept so that onRelease can unregister the one registered by the latest
     * build().
     */
    private HiPageAdapter viewPagerAdapter;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * Optional. When it is null, tab clicks switch pages directly and middle-button clicks do
     * nothing.
     */
    private OnNavClickListener onNavClickListener;

    /**
     * Every constructor funnels into the three-argument one. That constructor reads attributes
     * before inflating views, so the fields hold XML values or defaults before any setter changes
     * them.
     */
    public CenterBtnBar(@NonNull Context context) {
        this(context, null);
        Log.d(TAG, "HiBottomBar()-1");
    }

    public CenterBtnBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Log.d(TAG, "HiBottomBar()-2");
    }

    public CenterBtnBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Log.d(TAG, "HiBottomBar()--3");
        initTypeArrays(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Dimensions are read as pixel offsets, and their dp defaults are converted with
     * SizeTransUtil, so every stored size is in pixels. The TypedArray is recycled only after all
     * values have been copied into fields.
     */
    private void initTypeArrays(@NonNull Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        Log.d(TAG, "initTypeArrays()----start");
        // indices into R.styleable.BottomBarNavigation
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBarNavigation, defStyleAttr, 0);
        navHeight = a.getDimensionPixelOffset(18, SizeTransUtil.dip2px(context, 49));
        navBgResId = a.getResourceId(17, 0);
        deviderColor = a.getColor(2, Color.parseColor("#EEEEEE"));
        deviderHeight = a.getDimensionPixelOffset(1, SizeTransUtil.dip2px(context, 0.5f));
        showDevider = a.getBoolean(12, false);
        tabTextTop = a.getDimensionPixelOffset(16, SizeTransUtil.dip2px(context, 3));
        tabTextSize = a.getDimensionPixelOffset(15, SizeTransUtil.dip2px(context, 12));
        normalTextColor = a.getColor(13, Color.parseColor("#666666"));
        selectTextColor = a.getColor(14, Color.parseColor("#333333"));
        tabIconTop = a.getDimensionPixelOffset(5, 0);
        iconSize = a.getDimensionPixelOffset(4, 0);
        iconDefaultHeight = a.getDimensionPixelOffset(3, 0);
        canScroll = a.getBoolean(0, false);
        navBottomItemBgResId = a.getResourceId(6, 0);
        navBottomItemHasBg = a.getBoolean(8, false);
        typeMode = a.getInt(22, typeMode);
        navCenterBtnWidth = a.getDimensionPixelOffset(21, 0);
        navCenterBtnHeight = a.getDimensionPixelOffset(19, 0);
        navCenterBtnTop = a.getDimensionPixelOffset(20, 0);
        a.recycle();
        Log.d(TAG, "initTypeArrays()----end");
    }

    /**
     * Inflates the layout without a parent and adds it as this view's child. The divider and bar
     * get a non-null tag so that removeNavigationAllView, which drops untagged siblings of the
     * bar, leaves them in place.
     */
    private void initViews(@NonNull Context context) {
        Log.d(TAG, "initViews()----start");
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        phoneWindowWidth = getPhoneWindowWidth(context);
        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.nav_bottom_bar, null);
        Log.d(TAG, "initViews()----rootView = " + rootView);
        viewPager = rootView.findViewById(R.id.nav_bottom_viewpager2);
        navigationBar = rootView.findViewById(R.id.nav_bottom_bar);
        deviderView = rootView.findViewById(R.id.nav_bottom_devider);
        deviderView.setTag(-90);
        navigationBar.setTag(-90);
        addView(rootView);
        Log.d(TAG, "initViews()----end");
    }

    private int getPhoneWindowWidth(Context context) {
        return WindowUtil.getScreenWidth(context.getApplicationContext());
    }

    /**
     * Must run after the setters, because nothing is applied before this call. The layout params
     * are changed and then set again so the new heights reach the views. A hidden divider is GONE,
     * so it takes no space.
     */
    public void build() {
        Log.d(TAG, "build()");
        RelativeLayout.LayoutParams navigationParams = (RelativeLayout.LayoutParams) navigationBar.getLayoutParams();
        navigationParams.height = (int) navHeight;
        navigationBar.setLayoutParams(navigationParams);
        navigationBar.setBackgroundResource(navBgResId);
        deviderView.setVisibility(showDevider ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams deviderParams = (RelativeLayout.LayoutParams) deviderView.getLayoutParams();
        deviderParams.height = (int) deviderHeight;
        deviderView.setBackgroundColor(deviderColor);
        deviderView.setLayoutParams(deviderParams);
        buildDefaultNavigation();
    }

    /**
     * On a size mismatch, this returns before clearing tabs or replacing the adapter, so the
     * previous tabs stay. For example, 4 titles, 4 normal icons and 3 selected icons rebuild
     * nothing. tabCount is only updated once the sizes agree.
     */
    private void buildDefaultNavigation() {
        Log.d(TAG, "buildDefaultNavigation: ");
        if (titleItems.size() != normalIconItems.size() || titleItems.size() != selectIconItems.size()) {
            Lg.d("请传入相同数量的Tab文字集合、未选中图标集合、选中图标集合");
            return;
        }
        tabCount = titleItems.size();
        removeNavigationAllView();
        initFragmentViewPagerAdapter();
        initTab();
    }

    /**
     * Removes untagged children of the bar's parent, then empties the per-tab lists and the bar
     * itself. A rebuild therefore starts from zero and the lists stay aligned with the new views.
     */
    private void removeNavigationAllView() {
        Log.d(TAG, "removeNavigationAllView()");
        if (navigationBar.getParent() instanceof ViewGroup) {
            ViewGroup parentView = (ViewGroup) navigationBar.getParent();
            int count = parentView.getChildCount();
            for (int i = 0; i < count; i++) {
                if (parentView.getChildAt(i) != null && parentView.getChildAt(i).getTag() == null) {
                    parentView.removeViewAt(i);
                }
            }
        }
        imageViewList.clear();
        textViewList.clear();
        tabList.clear();
        navigationBar.removeAllViews();
    }

    /**
     * An activity host takes precedence over a fragment host. If neither is set, the adapter keeps
     * its previous value, which is null on the first build. Swiping follows canScroll, and a limit
     * of -1 leaves the pager's own default.
     */
    private void initFragmentViewPagerAdapter() {
        Log.d(TAG, "initFragmentViewPagerAdapter()");
        if (fragmentActivity != null) {
            viewPagerAdapter = new HiPageAdapter(fragmentActivity, fragmentList);
        } else if (fragment != null) {
            viewPagerAdapter = new HiPageAdapter(fragment, fragmentList);
        }
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setUserInputEnabled(canScroll);
        if (offscreenPageLimit != -1) {
            viewPager.setOffscreenPageLimit(offscreenPageLimit);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                Log.d(TAG, "onPageScrolled(), position = " + position + " ; positionOffset = " + positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.d(TAG, "onPageSelected(), position = " + position);
                // Keeps the tab highlight in step with the page, whether the change came from a
                // swipe, a tab click or swithToIndexPage.
                selectPage(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                Log.d(TAG, "onPageScrollStateChanged() , state = " + state);
            }
        };
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        if (hasPadding) {
            if (viewPager != null) {
                // The bottom padding is the bar height plus the divider height, so page content
                // ends above the bar. For example, 147 px + 2 px gives 149 px.
                viewPager.setPadding(0, 0, 0, (int) (navHeight + deviderHeight));
            }
        }
    }

    /**
     * Creates tabs in index order, then highlights tab 0. This changes only the tab visuals; the
     * pager position is not set here.
     */
    private void initTab() {
        Lg.d("tabCount = " + tabCount);
        for (int i = 0; i < tabCount; i++) {
            initDefaultTextIconView(i);
        }
        selectPage(0, false);
    }

    private void initDefaultTextIconView(int i) {
        // The middle button goes just before tab tabCount/2, using integer division. With 4 tabs
        // the order is tab0, tab1, button, tab2, tab3. With 5 tabs it is tab0, tab1, button, tab2,
        // tab3, tab4.
        if (i == tabCount/2) {
            ImageView centerImg = new ImageView(context);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams((int) this.navCenterBtnWidth,(int)this.navCenterBtnHeight);
            // A negative top margin of 30 px lifts the button above the bar's top edge.
            params.topMargin = -30;
            centerImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            centerImg.setLayoutParams(params);
            // The id is offset by 100 from the tab index, so with fewer than 100 tabs it never
            // equals a tab id compared against pager positions.
            centerImg.setId(100 + i);
            Glide.with(context).load(R.mipmap.tab_btn_paizhao).into(centerImg);
            centerImg.setOnClickListener(v -> {
                if(this.onNavClickListener != null) {
                    onNavClickListener.onCenterClick();
                }
            });
            navigationBar.addView(centerImg);
        }
        View navbItem = View.inflate(context, R.layout.nav_bottom_bar_item, null);
        RelativeLayout.LayoutParams navbItemParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Screen width minus the button width, split equally. For example, (1080 - 200) / 4 gives
        // 220 px per tab. The loop in initTab never calls this when tabCount is 0, so there is no
        // division by zero.
        navbItemParams.width = (int) ((SizeTransUtil.getScreenWidth(getContext())-navCenterBtnWidth)/tabCount);
        navbItemParams.height = (int) navHeight;
        Lg.d("phoneWindowWidth = " + phoneWindowWidth + " ; navBottomItem Width =" + navbItemParams.width);
        Lg.d("navBottomItem Height = " + navHeight + " ; itemView =" + navbItem);
        navbItem.setLayoutParams(navbItemParams);
        // The tab's id is its index. The click handler uses it as the page position, and
        // setSelectedItemUIMode matches it against the selected position.
        navbItem.setId(i);
        TextView textView = navbItem.findViewById(R.id.nav_bottom_title);
        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        textView.setText(titleItems.get(i));
        ImageView imageView = navbItem.findViewById(R.id.nav_bottom_icon);
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        imageView.setScaleType(scaleType);
        //set image max width and max height
        imgParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // Precedence is iconSize, then iconDefaultHeight, then WRAP_CONTENT. A value of 0 means
        // unset.
        if (iconSize == 0) {
            if (iconDefaultHeight == 0) {
                //默认
                imgParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            } else {
                //provide enought space for icon
                imgParams.height = (int) iconDefaultHeight;
            }
        } else {
            //provide enought space for icon
            imgParams.height = (int) iconSize;
        }
        // Text-only hides the icon and icon-only hides the text. Any other value shows both, each
        // with its own top margin.
        if (typeMode == NavigationMode.MODE_ONLY_TEXT) {
            imageView.setVisibility(View.GONE);
            textParams.topMargin = (int) tabTextTop;
        } else if (typeMode == NavigationMode.MODE_ONLY_ICON) {
            textView.setVisibility(View.GONE);
            imgParams.topMargin = (int) tabIconTop;
        } else {
            imgParams.topMargin = (int) tabIconTop;
            textParams.topMargin = (int) tabTextTop;
        }
        Lg.d("iconParams.topMargin = " + imgParams.topMargin + " ; textParams.topMargin =" + textParams.topMargin);
        textView.setLayoutParams(textParams);
        imageView.setLayoutParams(imgParams);
        // A listener that returns true handles the click itself. Otherwise the pager jumps without
        // animation, and onPageSelected updates the tab visuals.
        navbItem.setOnClickListener(view -> {
            if (onNavClickListener != null) {
                if(!onNavClickListener.onNavbClick(view, view.getId())) {
                    viewPager.setCurrentItem(view.getId(),false);
                }
            } else {
                viewPager.setCurrentItem(view.getId(),false);
            }
        });
        imageViewList.add(imageView);
        textViewList.add(textView);
        tabList.add(navbItem);
        navigationBar.addView(navbItem);
    }

    /**
     * Compares each bar child's id with the page position. The match gets the item background, or
     * the translate color when none is set, and all other children, including the middle button,
     * have their background cleared.
     */
    private void setSelectedItemUIMode(int selectedId) {
        if (navigationBar != null) {
            int count = navigationBar.getChildCount();
            for (int i = 0; i < count; i++) {
                View childView = navigationBar.getChildAt(i);
                if (childView!=null && childView.getId() == selectedId) {
                    int itemBgResId = navBottomItemBgResId;
                    if (itemBgResId == 0) {
                        itemBgResId = com.syvilor.library.R.color.translate;
                    }
                    childView.setBackgroundResource(itemBgResId);
                } else {
                    childView.setBackground(null);
                }
            }
        }
    }

    /**
     * Sets every tab to its normal or selected state, then refreshes the backgrounds. position
     * must be below tabCount.
     */
    private void selectPage(int position, boolean b) {
        Log.d(TAG, "selectPage(), position = " + position);
        for (int i = 0; i < tabCount; i++) {
            initTabSelectStatus(position, i);
        }
        setSelectedItemUIMode(position);
    }


    /**
     * index must be valid in both icon lists and in the view lists. This holds after a successful
     * build because the sizes were checked and one view was created per title.
     */
    private void initTabSelectStatus(int selectPosition, int index) {
        if (selectPosition == index) {
            if (selectIconItems.get(index) instanceof Integer) {
                imageViewList.get(index).setImageResource((Integer) selectIconItems.get(index));
            } else if (selectIconItems.get(index) instanceof String) {
                Glide.with(context).load(selectIconItems.get(index)).into(imageViewList.get(index));
            }
            textViewList.get(index).setTextColor(selectTextColor);
        } else {
            if (normalIconItems.get(index) instanceof Integer) {
                imageViewList.get(index).setImageResource((Integer) normalIconItems.get(index));
            } else if (normalIconItems.get(index) instanceof String) {
                Glide.with(context).load(normalIconItems.get(index)).into(imageViewList.get(index));
            }
            textViewList.get(index).setTextColor(normalTextColor);
        }
    }

    /**
     * These setters only store values, and nothing reaches the views until build() runs. Dimension
     * setters take dp and store pixels via dip2px, while colors and resource ids are stored as
     * given.
     */
    public CenterBtnBar fragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
        return this;
    }

    public CenterBtnBar fragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public CenterBtnBar navHeight(float navHeight) {
        this.navHeight = SizeTransUtil.dip2px(context, navHeight);
        return this;
    }

    /**
     * The list reference is kept rather than copied, so the caller's later changes are seen on the
     * next build.
     */
    public CenterBtnBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public CenterBtnBar normalIcons(List<Object> normalIconList) {
        this.normalIconItems = normalIconList;
        return this;
    }

    public CenterBtnBar selectIcons(List<Object> selectIconList) {
        this.selectIconItems = selectIconList;
        return this;
    }

    public CenterBtnBar navBgResId(int navBgResId) {
        this.navBgResId = navBgResId;
        return this;
    }

    public CenterBtnBar deviderColor(int deviderColor) {
        this.deviderColor = deviderColor;
        return this;
    }

    public CenterBtnBar deviderHeight(float deviderHeight) {
        this.deviderHeight = SizeTransUtil.dip2px(context, deviderHeight);
        return this;
    }

    public CenterBtnBar isShowDevider(boolean showDevider) {
        this.showDevider = showDevider;
        return this;
    }

    /**
     * build() casts this view's layout params to RelativeLayout.LayoutParams, so the replacement
     * needs such params. It is not added to the layout here.
     */
    public CenterBtnBar deviderView(View deviderView) {
        this.deviderView = deviderView;
        return this;
    }

    public CenterBtnBar navBottomItemBgResId(int navBottomItemBgResId) {
        this.navBottomItemBgResId = navBottomItemBgResId;
        return this;
    }

    public CenterBtnBar navBottomItemHasBg(boolean navBottomItemHasBg) {
        this.navBottomItemHasBg = navBottomItemHasBg;
        return this;
    }

    public CenterBtnBar tabIconTop(float tabIconTop) {
        this.tabIconTop = SizeTransUtil.dip2px(context, tabIconTop);
        return this;
    }

    public CenterBtnBar iconSize(float iconSize) {
        this.iconSize = SizeTransUtil.dip2px(context, iconSize);
        return this;
    }

    public CenterBtnBar iconDefaultHeight(float iconDefaultHeight) {
        this.iconDefaultHeight = SizeTransUtil.dip2px(context, iconDefaultHeight);
        return this;
    }

    public CenterBtnBar titles(List<String> titles) {
        this.titleItems = titles;
        return this;
    }

    public CenterBtnBar normalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        return this;
    }

    public CenterBtnBar selectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        return this;
    }

    public CenterBtnBar tabTextTop(float tabTextTop) {
        this.tabTextTop = SizeTransUtil.dip2px(context, tabTextTop);
        return this;
    }

    public CenterBtnBar tabTextSize(float tabTextSize) {
        this.tabTextSize = SizeTransUtil.dip2px(context, tabTextSize);
        return this;
    }

    public CenterBtnBar canScroll(boolean canScroll) {
        this.canScroll = canScroll;
        return this;
    }

    public CenterBtnBar hasPadding(boolean hasPadding) {
        this.hasPadding = hasPadding;
        return this;
    }

    public CenterBtnBar typeMode(@NavigationMode int typeMode) {
        this.typeMode = typeMode;
        return this;
    }

    /**
     * -1 keeps the pager's default. Any other value is applied at the next build.
     */
    public CenterBtnBar offscreenPageLimit(int offscreenPageLimit) {
        this.offscreenPageLimit = offscreenPageLimit;
        return this;
    }

    public CenterBtnBar setOnNavClickListener(OnNavClickListener listener) {
        this.onNavClickListener = listener;
        return this;
    }

    /**
     * Scrolls with animation. The tab visuals update through the registered onPageSelected
     * callback.
     */
    public void swithToIndexPage(int position) {
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Unregisters only the callback from the most recent build, so the pager stops calling
     * selectPage.
     */
    public void onRelease() {
        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
    }

    /**
     * With SOURCE retention this is checked by lint only. At runtime, typeMode treats any value
     * other than 1 or 2 like MODE_NORMAL.
     */
    @IntDef({NavigationMode.MODE_NORMAL, NavigationMode.MODE_ONLY_TEXT, NavigationMode.MODE_ONLY_ICON})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NavigationMode{
        int MODE_NORMAL = 0;
        int MODE_ONLY_TEXT = 1;
        int MODE_ONLY_ICON = 2;
    }

    /**
     * onNavbClick returns true to take over the click, and false to let the bar switch pages.
     * indexPage is the tab's id, which equals its index.
     */
    public interface OnNavClickListener{
        boolean onNavbClick(View item, int indexPage);
        void onCenterClick();
    }
}
