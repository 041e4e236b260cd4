/*
 * Shows one row per client, with portrait, location, display name, mobile number, register and
 * last-login times, a deal count, and call and consult icons. Each inflated row keeps one
 * ViewItemClickListener in a view tag. The listener is built with this adapter as its
 * AdapterItemClickContract, and getView points it at the row's current Client. onViewItemClick
 * opens the dialer for the call icon. Province and city names are looked up from codes through
 * CityDBManager.
 */
package com.bellelia.zhonghua.zhdj.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.Constant;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.AdapterItemClickContract;
import com.bellelia.zhonghua.zhdj.model.Client;
import com.bellelia.zhonghua.zhdj.utils.CityDBManager;

import java.util.List;

public class ClientManagementAdapter extends BaseAdapter<Client> implements AdapterItemClickContract<Client>{

    public ClientManagementAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        Client current = data.get(position);
        AdapterItemClickContract.ViewItemClickListener vl;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_client_management_list_view_item, null, false);
            vh.iv_portrait = (ImageView) convertView.findViewById(R.id.iv_activity_client_management_list_view_item_portrait);
            vh.tv_location = (TextView) convertView.findViewById(R.id.tv_activity_client_management_list_view_item_location);
            vh.tv_name = (TextView) convertView.findViewById(R.id.tv_activity_client_management_list_view_item_name);
            vh.tv_cellNum = (TextView) convertView.findViewById(R.id.tv_activity_client_management_list_view_item_cell_num);
            vh.tv_registerTime = (TextView) convertView.findViewById(R.id.tv_activity_client_management_list_view_item_register_time);
            vh.tv_recentLoginTime = (TextView) convertView.findViewById(R.id.tv_activity_client_management_list_view_item_recent_login_time);
            vh.iv_call = (ImageView) convertView.findViewById(R.id.iv_activity_client_management_list_view_item_call);
            vh.iv_consult = (ImageView) convertView.findViewById(R.id.iv_activity_client_management_list_view_item_consult);
            vh.tv_count = (TextView) convertView.findViewById(R.id.tv_activity_client_management_list_view_item_count);
            // 初始化一个ViewItemClickListener
            vl = new AdapterItemClickContract.ViewItemClickListener(this);
            convertView.setTag(vh);
            // The listener is stored under the call icon's resource id, which serves as a tag key
            // separate from the ViewHolder tag.
            convertView.setTag(R.id.iv_activity_client_management_list_view_item_call, vl);
        } else{
            vh = (ViewHolder)convertView.getTag();
            vl = (AdapterItemClickContract.ViewItemClickListener) convertView.getTag(R.id.iv_activity_client_management_list_view_item_call);
        }
        // Rebinding the listener to the current client matters because rows are recycled; without
        // it a click would act on the client that last used the row.
        vl.setData(current);
        // Both icons share one listener and are told apart by view id in onViewItemClick, which
        // only handles the call icon id.
        vh.iv_call.setOnClickListener(vl);
        vh.iv_consult.setOnClickListener(vl);
        ImageLoader.getInstance().displayImage(current.getHeadImgUrl() == null ? Constant.DEFAULT_PORTRAIT_URL : current.getHeadImgUrl(), vh.iv_portrait);
        // Both codes are needed; if either is null the row shows "未填写" instead of a location.
        if (current.getProCode() == null || current.getCityCode() == null)
            vh.tv_location.setText("未填写");
        else
            vh.tv_location.setText(CityDBManager.getProName(mContext, current.getProCode()) + " " + CityDBManager.getCityName(mContext, current.getCityCode()));
        // The remark name takes precedence, then the name, then the placeholder; empty strings are
        // skipped just like null ones.
        String name = "未填写";
        if (!TextUtils.isEmpty(current.getRemarkName()))
            name = current.getRemarkName();
        else if (!TextUtils.isEmpty(current.getName()))
            name = current.getName();
        vh.tv_name.setText(name);
        vh.tv_cellNum.setText(current.getMobile());
        vh.tv_registerTime.setText("注册时间：" + current.getRegisterTime());
        // A null last-login time is shown as "无".
        vh.tv_recentLoginTime.setText("最近登录：" + (current.getLatestLoginTime() == null ? "无" : current.getLatestLoginTime()));
        // Concatenating with "" passes a String, so the count is shown as text rather than being
        // taken as a resource id.
        vh.tv_count.setText("" + current.getDeal());

        return convertView;
    }

    private class ViewHolder {
        ImageView iv_portrait;
        TextView tv_location;
        TextView tv_name;
        TextView tv_cellNum;
        TextView tv_registerTime;
        TextView tv_recentLoginTime;
        ImageView iv_call;
        ImageView iv_consult;
        TextView tv_count;
    }

    @Override
    public void onViewItemClick(View view, Client data) {
        if (view.getId() == R.id.iv_activity_client_management_list_view_item_call) {
            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in; the user
            // still has to place the call.
            Uri uri = Uri.parse("tel:" + data.getMobile());
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            mContext.startActivity(intent);
        }
    }

    /**
     * Returns the backing list itself, so changes made through it bypass setData and do not call
     * notifyDataSetChanged.
     */
    public List<Client> getItems(){
        return data;
    }

}
