package com.bellelia.zhonghua.zhdj.zh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UserBody;
import com.bellelia.zhonghua.zhdj.zh.activity.CallActivity;
import com.bellelia.zhonghua.zhdj.zh.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录人员列表：头像字、姓名、职务和手机号；点击打开联系人名片(CallActivity)。
 */
public class CallAdapter extends RecyclerView.Adapter<CallAdapter.ViewHolder> {
    private Context context;
    private List<UserBody> mData;

    public CallAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    public void setData(List<UserBody> data) {
        mData = data != null ? data : new ArrayList<UserBody>();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zh_adapter_call, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserBody user = mData.get(position);
        if (user == null) {
            return;
        }
        holder.name.setText(user.getName());
        holder.nameFirst.setText(TextUtils.isEmpty(user.getName()) ? "" : user.getName().substring(0, 1));
        holder.workPost.setText(user.getWorkPost());
        holder.phone.setText(user.getMobieTel());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 名片页只认 CityBean，这里把人员信息转成一条
                CityBean bean = new CityBean(user.getName());
                bean.setMobieTel(user.getMobieTel());
                bean.setOu(user.getOrgName());
                bean.setTitle(user.getWorkPost());
                ArrayList<CityBean> data = new ArrayList<>();
                data.add(bean);
                CallActivity.open(context, data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView nameFirst, name, workPost, phone;

        public ViewHolder(View itemView) {
            super(itemView);
            nameFirst = (TextView) itemView.findViewById(R.id.nameFirst);
            name = (TextView) itemView.findViewById(R.id.name);
            workPost = (TextView) itemView.findViewById(R.id.workpost);
            phone = (TextView) itemView.findViewById(R.id.phone);
        }
    }
}
