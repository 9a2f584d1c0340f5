/*
 * Shows a news list with two row kinds: plain news rows with image, title, keywords, time and read
 * count, and category rows holding a grid filled by a CategoryAdapter2. getItemViewType picks the
 * kind from News.isCategory, and getView inflates and binds the matching layout, keeping its child
 * views in a ViewHolder tag. setNews replaces the adapter's own list and addNews appends to it,
 * while increaseReadCount raises one item's count in place.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.News;
import com.lanmemex.android.health.ui.view.MyGridView;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：资讯列表适配器
 */
public class NewsAdapter extends BaseAdapter {

    Activity activity;
    private List<News> news;
    private Handler handler;// 消息处理器

    @Override
    public Object getItem(int position) {
        return getNews(position);
    }

    /**
     * This keyword is passed to highlightText for titles and starts as ""; a new value appears
     * only when rows are next bound, since the setter does not refresh the list.
     */
    private String keyword = "";

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 构造方法
     *
     * @param activity 上下文
     * @param handler  消息处理器
     * @param news     资讯列表
     */
    public NewsAdapter(Activity activity, Handler handler, List<News> news) {
        super();
        this.activity = activity;
        this.handler = handler;
        setNews(news);
    }

    @Override
    public int getCount() {
        return news == null ? 0 : news.size();
    }

    /**
     * 获取资讯
     *
     * @param position 列表编号
     * @return 相应位置的资讯信息
     */
    public News getNews(int position) {
        return news == null ? null : news.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two types make the list view hand getView only a recycled row of the same kind, so the
     * holder's fields fit the layout.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or null list reports type 0; otherwise category items are type 1 and all others
        // are type 0.
        if (news == null || news.size() == 0) {
            return 0;
        }
        boolean isTopic = news.get(position).isCategory();
        if (isTopic) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final News news = getNews(position);
        if (news == null) {
            return null;
        }

        ViewHolder holder = null;
        // The holder gets only the fields of its layout: news rows fill the text and image fields,
        // category rows fill only categoryGrid, and the rest stay null.
        if (convertView == null) {
            holder = new ViewHolder();
            if (getItemViewType(position) == 0) {
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.news_item, null);
                holder.titleText = (TextView) convertView
                        .findViewById(R.id.tvTitle);
                holder.timeText = (TextView) convertView
                        .findViewById(R.id.tvTime);
                holder.logoImage = (ImageView) convertView
                        .findViewById(R.id.ivLogo);
                holder.readCountText = (TextView) convertView
                        .findViewById(R.id.tv_num);
                holder.keywordText = (TextView) convertView
                        .findViewById(R.id.tvKey);
            } else {
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.news_category_item, null);
                holder.categoryGrid = (MyGridView) convertView
                        .findViewById(R.id.gvCategory);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (getItemViewType(position) == 0) {
            if (RKApplication.app != null
                    && !TextUtils.isEmpty(news.getImg())) {
                ImageLoaderUtil.displayImage(news.getImg(),
                        holder.logoImage, RKApplication.app.getImageDisplayOptions(),
                        RKApplication.app.getImageLoadingListener());
            } else {
                holder.logoImage.setImageResource(R.drawable.default_img);
            }
            if (!TextUtils.isEmpty(news.getTitle())) {
                holder.titleText.setText(ImageLoaderUtil.highlightText(R.color.red,
                        news.getTitle(), keyword, true));
            } else {
                holder.titleText.setText("");
            }
            if (!TextUtils.isEmpty(news.getKeywords())) {
                holder.keywordText.setText(news.getKeywords());
            } else {
                holder.keywordText.setText("");
            }
            try {
                holder.timeText
                        .setText(news.getTime());
            } catch (Exception e) {

            }

            // The click listener is replaced on each bind, so a recycled row opens the news now at
            // this position.
            convertView.setOnClickListener(new NewsClickListener(this,news));
            holder.readCountText.setText(news.getReadCount() + "");
        } else {
            // A new CategoryAdapter2 is built on each bind from the item's categories and the
            // shared handler, replacing any adapter a recycled grid held.
            CategoryAdapter2 adapter = new CategoryAdapter2(activity, handler,
                    news.getCategories());
            holder.categoryGrid.setAdapter(adapter);
        }
        return convertView;
    }

    /**
     * 改变资讯列表信息
     *
     * @param news 资讯列表信息
     */
    public void setNews(List<News> news) {
        if (this.news == null) {
            this.news = new ArrayList<News>();
        }
        // Clearing first makes this a replacement, and the list passed in must not be null,
        // because addAll throws NullPointerException on null.
        this.news.clear();
        this.news.addAll(news);
        notifyDataSetChanged();
    }

    /**
     * 追加资讯列表信息
     *
     * @param news 资讯列表信息
     */
    public void addNews(List<News> news) {
        if (this.news == null) {
            this.news = new ArrayList<News>();
        }
        // Appends after the existing items, so 10 loaded plus 10 more gives 20 rows, then
        // refreshes.
        this.news.addAll(news);
        notifyDataSetChanged();
    }

    /**
     * Increments the read count of the first item whose id equals the given one, so 4 becomes 5,
     * and then stops searching. The list is refreshed even when no id matches, and id must be
     * non-null.
     */
    public void increaseReadCount(String id) {
        for (News n : news) {
            if (id.equals(n.getId())) {
                n.setReadCount(n.getReadCount() + 1);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * One holder exists per inflated row and is stored as its tag.
     */
    private static class ViewHolder {

        private TextView titleText;/* 标题 */
        private TextView keywordText;/* 关键字 */
        private ImageView logoImage;/* 新闻图片 */
        private TextView timeText;/* 时间 */
        private TextView readCountText;

        private MyGridView categoryGrid;
    }
}
