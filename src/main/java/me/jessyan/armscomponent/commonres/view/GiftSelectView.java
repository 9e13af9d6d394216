/*
 * A gift-picker panel that inflates a layout with close, purchase-record, count and send controls
 * above a paged grid of gifts. setGiftList cuts the list into pages of pageSize gifts, each a
 * 4-column RecyclerView inside a ViewPager, and the page-change listener keeps the indicator in
 * step. Every page's GiftAdapter holds the whole list and offsets positions by currentPage *
 * pageSize. Tapping a gift stores it in selectedGift and refreshes all pages, so only items with
 * the matching id show as selected. Buttons report to a single OnGiftViewClickListener; send
 * checks the selection and count before calling onSendGift.
 */
package me.jessyan.armscomponent.commonres.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonres.image.ImageLoader;
import me.jessyan.armscomponent.commonres.view.recyclerview.PageIndicatorView;
import me.jessyan.armscomponent.commonres.view.viewpager.AutoHeightViewPager;
import me.jessyan.armscomponent.commonsdk.entity.GiftEntity;

import java.util.ArrayList;
import java.util.List;

public class GiftSelectView extends RelativeLayout {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Gifts per page; with a 4-column grid, 8 makes two rows.
     */
    private int pageSize = 8;
    private boolean showCount = true;
    private TextView titleView;
    private EditText countEditText;
    private AutoHeightViewPager viewPager;
    private PageIndicatorView pageIndicator;
    private OnGiftViewClickListener giftListener;
    /**
     * Shared with every GiftAdapter, which reads it through selectView to mark the chosen item.
     */
    private GiftEntity selectedGift;
    /**
     * One listener serves all five buttons and dispatches by view id; each callback is skipped
     * when no gift listener is set.
     */
    private OnClickListener clickListener = v -> {
        int viewId = v.getId();
        if (viewId == R.id.ibtn_close) {//关闭
            if (giftListener != null) {
                giftListener.onCloseClick();
            }
        } else if (viewId == R.id.tv_purchase_record) {//购买记录
            if (giftListener != null) {
                giftListener.onPurchaseRecordClick();
            }
        } else if (viewId == R.id.ibtn_reduce_count) {//减少礼物数量
            String countStr = countEditText.getText().toString();
            if (!TextUtils.isEmpty(countStr)) {
                // Parses the field; text that is not an integer makes Integer.valueOf throw.
                int count = Integer.valueOf(countStr);
                // Floor of 1: "3" becomes "2", while "1" stays "1".
                if (count > 1) {
                    countEditText.setText(String.valueOf(count - 1));
                }
            }
        } else if (viewId == R.id.ibtn_add_count) {//添加礼物数量
            String countStr = countEditText.getText().toString();
            // An empty field counts as 0, so pressing add makes it "1".
            int count = 0;
            if (!TextUtils.isEmpty(countStr)) {
                count = Integer.valueOf(countStr);
            }
            countEditText.setText(String.valueOf(count + 1));
        } else if (viewId == R.id.btn_send) {
            // Checks run in order: a gift is selected, the count is non-empty, then the count is
            // positive; each failure shows a toast and stops.
            if (selectedGift == null) {
                ToastUtils.showShort(context.getString(R.string.public_please_select_gift));
                return;
            }
            String countStr = countEditText.getText().toString();
            if (TextUtils.isEmpty(countStr)) {
                ToastUtils.showShort("礼物数量不能为空~");
                return;
            }

            int count = Integer.valueOf(countStr);
            // For example, "0" is rejected here.
            if (count <= 0) {
                ToastUtils.showShort("礼物数量必须大于0~");
                return;
            }

            if (giftListener != null) {
                giftListener.onSendGift(count, selectedGift);
            }
        }
    };
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            pageIndicator.setSelectedPage(position);
        }
    };

    public GiftSelectView(Context context) {
        this(context, null);
    }

    public GiftSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the layout and listeners are always set up.
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.public_view_gift_send_select, this);
        titleView = findViewById(R.id.tv_title);
        countEditText = findViewById(R.id.et_gift_count);

        findViewById(R.id.ibtn_close).setOnClickListener(clickListener);
        findViewById(R.id.tv_purchase_record).setOnClickListener(clickListener);
        findViewById(R.id.ibtn_reduce_count).setOnClickListener(clickListener);
        findViewById(R.id.ibtn_add_count).setOnClickListener(clickListener);
        findViewById(R.id.btn_send).setOnClickListener(clickListener);

        viewPager = findViewById(R.id.viewPager);
        pageIndicator = findViewById(R.id.circleIndicator);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    // Pages of pageSize gifts; tapping a gift selects it.
    public void setGiftList(List<GiftEntity> gifts) {
        List<RecyclerView> pages = new ArrayList<>();
        // Page count is the ceiling of size / pageSize. For 17 gifts, pages 0, 1 and 2 start at 0,
        // 8 and 16, all below 17, giving 3 pages. An empty list gives no pages and an indicator of
        // 0.
        for (int page = 0; page * pageSize < gifts.size(); page++) {
            GiftAdapter adapter = new GiftAdapter();
            adapter.currentPage = page;
            adapter.pageSize = pageSize;
            adapter.selectView = this;
            // Every adapter gets the full list; getItemCount and getGift cut out this page's
            // slice.
            adapter.setNewData(gifts);
            adapter.setOnItemClickListener((a, view, position) -> {
                // getItem maps the page-local position to the gift in the full list.
                selectedGift = adapter.getItem(position);
                // All pages are refreshed, because the previously selected gift may be on another
                // page.
                for (RecyclerView p : pages) {
                    p.getAdapter().notifyDataSetChanged();
                }
            });
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            recyclerView.setAdapter(adapter);
            pages.add(recyclerView);
        }
        // Each call installs a new pager adapter, replacing the earlier pages.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's RecyclerView serves as its own key object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are created once above, attached when the pager asks and detached in
                // destroyItem.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pageIndicator.initIndicator(pages.size());
    }


    public void setOnGiftViewClickListener(OnGiftViewClickListener listener) {
        // Only one listener is held; a new call replaces it.
        this.giftListener = listener;
    }

    public interface OnGiftViewClickListener {
        /**
         * 点击关闭
         */
        void onCloseClick();

        /**
         * 点击购买记录
         */
        void onPurchaseRecordClick();


        /**
         * 点击赠送礼物
         */
        void onSendGift(int count, GiftEntity gift);
    }

    /**
     * 礼物界面Viewpager的适配器
     */
    public class GiftAdapter extends BaseQuickAdapter<GiftEntity, BaseViewHolder> {
        /**
         * Set by setGiftList right after construction, before the list is supplied.
         */
        private int currentPage;
        private int pageSize;
        GiftSelectView selectView;

        protected GiftAdapter() {
            super(R.layout.public_item_gift, null);
        }

        @Override
        @Nullable
        public GiftEntity getItem(int position) {
            // Overridden so the click handler gets the gift at this page's offset instead of from
            // the start of the list.
            return getGift(position);
        }

        @Override
        protected void convert(BaseViewHolder helper, GiftEntity item) {
            if (item != null) {
                ImageView imageView = helper.getView(R.id.iv_icon);
                ImageLoader.loadImage(mContext, item.getIconUrl(), imageView);
                helper.setText(R.id.tv_name, item.getName());
                // Price is shown rounded to a whole number, for example 9.6 becomes "10".
                helper.setText(R.id.tv_price, String.format("%.0f", item.getPrice()));
                View itemView = helper.getConvertView();
                // Compared by id, not by object identity, so an equal gift from another list
                // instance still shows as selected.
                if (selectView.selectedGift != null && item.getId() == selectView.selectedGift.getId()) {
                    itemView.setSelected(true);
                } else {
                    itemView.setSelected(false);
                }
            }
        }

        @Override
        public int getItemCount() {
            // The last page gets the remainder. With 17 gifts, page 2 has 17 <= 24, so 17 - 16 = 1
            // item; page 0 has 17 > 8, so 8 items.
            if (mData.size() <= (currentPage + 1) * pageSize) {
                return mData.size() - currentPage * pageSize;
            } else {
                return pageSize;
            }
        }

        @Nullable
        public GiftEntity getGift(int position) {
            // Page 1, position 3 reads index 3 + 1 * 8 = 11.
            return mData.get(position + currentPage * pageSize);
        }
    }
}
