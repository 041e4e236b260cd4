/*
 * Shows the title of each NewsInfo in a BaseQuickAdapter list, which calls convert once per row
 * with that row's item.
 */
package com.bellelia.zhonghua.zhdj.zh;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh.bean.NewsInfo;

import java.util.List;

public class MyCollectAdapter extends BaseQuickAdapter<NewsInfo, BaseViewHolder> {


    /**
     * The layoutResId argument is ignored; every row uses zh_adapter_mycollect.
     */
    public MyCollectAdapter(int layoutResId, @Nullable List<NewsInfo> data) {
        super(R.layout.zh_adapter_mycollect,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        // Null items are skipped, leaving a recycled row's old title.
        if(item == null){
            return;
        }
        TextView tvTitle = helper.getView(R.id.title);
        tvTitle.setText(item.getTitle());
    }
}
