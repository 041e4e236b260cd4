/*
 * Lays out pairs of inspection entries side by side, one pair per row, and expands a nested list
 * of child items under whichever entry is selected. Each item is a pair whose left entry is always
 * shown and whose right entry may be null. The selection lives in leftSelectPosition and
 * rightSelectPosition, which the click handlers set and onBindViewHolder reads. When a row is
 * bound with a selected side, it requests page 1 (10 rows) of that entry's children through
 * WASU_PageApi.reportSonList and fills the nested RecyclerView with an InspectionListAdapter.
 * Tapping a child opens ProganAndEducationDetailActivity for that child's id.
 */
package com.bellelia.zhonghua.zhdj.zh;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.zh.activity.ProganAndEducationDetailActivity;
import com.bellelia.zhonghua.zhdj.zh.bean.InspectionWorkBody;
import com.bellelia.zhonghua.zhdj.zh.bean.InspectionWorkListBody;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectionVerticalAdapter extends RecyclerView.Adapter<InspectionVerticalAdapter.WishViewHolder> {

    private Context context;
    private MailListAdapterClickListener clickListener;
    private List<InspectionWorkBody> mData;
    private Map<Integer, String> open = new HashMap<>();
    /**
     * Row index of the expanded left entry, or -1 if none. Each click handler clears the other
     * index when it sets its own, so at most one entry in the whole list is expanded.
     */
    private int leftSelectPosition = -1;
    /**
     * Row index of the expanded right entry, or -1 if none. It follows the same rule as
     * leftSelectPosition.
     */
    private int rightSelectPosition = -1;


    /**
     * Appends rows without touching the selection indices, so an expanded row stays expanded.
     */
    public void addData(List<InspectionWorkBody> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public MailListAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(MailListAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<InspectionWorkBody> getmData() {
        return mData;
    }

    /**
     * Keeps the caller's list reference and does not reset either selection index, so the same row
     * index stays expanded against the new data.
     */
    public void setmData(List<InspectionWorkBody> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public InspectionVerticalAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }


    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zh_adapter_inspection_vertical, parent, false);
        return new WishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WishViewHolder holder, final int position) {
        // A null item returns before any view or listener is set, so the holder shows what it was
        // last bound to.
        if (mData.get(position) == null) {
            return;
        }
        // Each row shows a left and a right entry; the selected one expands its child list below the row.
        final InspectionWorkBody leftBody = mData.get(position).getLeftBody();
        // The pair may have no right entry; the check below handles that case.
        final InspectionWorkBody rightBody = mData.get(position).getRightBody();
        holder.leftTitle.setText(leftBody.getName());
        // The default blue text and open icon are set on every bind because recycled holders may
        // still carry a selected row's white text and close icon.
        holder.leftTitle.setTextColor(Color.parseColor("#39AAD5"));
        holder.leftImg.setImageResource(R.drawable.zh_adapter_inspection_toopen_v2);
        if (rightBody != null) {
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.rightTitle.setText(rightBody.getName());
            holder.rightTitle.setTextColor(Color.parseColor("#39AAD5"));
            holder.rightImg.setImageResource(R.drawable.zh_adapter_inspection_toopen_v2);

        } else {
            // INVISIBLE rather than GONE, so the right half still takes up its space in the row.
            holder.rightLayout.setVisibility(View.INVISIBLE);
        }
        // The nested list is shown by default here and hidden in the final else branch when
        // neither side of this row is selected.
        holder.recyclerView.setVisibility(View.VISIBLE);
        // Both halves go back to white before the selection is applied, so a recycled holder loses
        // the blue background of the row it showed before.
        holder.leftLayout.setBackgroundColor(Color.WHITE);
        holder.rightLayout.setBackgroundColor(Color.WHITE);
        // The left index is tested first. Because the click handlers keep at most one index set,
        // at most one of these branches can match a row.
        if (leftSelectPosition == position) {
            holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.zh_adapter_inspection_vertical__blue_bg));
            holder.leftTitle.setTextColor(Color.WHITE);
            holder.leftImg.setImageResource(R.drawable.zh_adapter_inspection_toclose_v2);
            // Requests the first page of 10 children of the left entry, keyed by its parentId and
            // id. This runs on every bind of the selected row, including the rebind that follows a
            // click.
            WASU_PageApi.reportSonList(leftBody.getParentId(), leftBody.getId(), 1, 10).subscribe(new APIUtils.Result<WASU_Data<InspectionWorkListBody>>() {
                @Override
                public void success(WASU_Data<InspectionWorkListBody> body) {
                    // The holder may have been rebound to another row before the response arrives.
                    // For example, if a holder bound at 3 is rebound at 9, getAdapterPosition
                    // returns 9 and the result for row 3 is dropped instead of filling row 9's
                    // list.
                    if (holder.getAdapterPosition() != position) {
                        return;
                    }
                    // Each response gets a new layout manager and a new InspectionListAdapter,
                    // replacing whatever adapter the nested list held.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    holder.recyclerView.setLayoutManager(linearLayoutManager);
                    final InspectionListAdapter des = new InspectionListAdapter(context);
                    holder.recyclerView.setAdapter(des);
                    des.setmData(body.getRows());
                    des.setClickListener(new InspectionListAdapter.MailListAdapterClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // This position is the child's index within body.getRows() and hides
                            // the outer row position.
                            ProganAndEducationDetailActivity.open(context, "Inspection", body.getRows().get(position).getId());
                        }
                    });
                }

                @Override
                public void error(String s) {
                    // The nested adapter is cleared only while the holder still shows this row, so
                    // a failed load leaves no children from an earlier row.
                    if (holder.getAdapterPosition() == position) {
                        holder.recyclerView.setAdapter(null);
                    }
                }
            });
        } else if (rightSelectPosition == position) {
            // Mirrors the left branch for the right entry. It is reached only when
            // rightSelectPosition equals this row, and only the right click handler sets it.
            holder.rightLayout.setBackground(context.getResources().getDrawable(R.drawable.zh_adapter_inspection_vertical__blue_bg));
            holder.rightTitle.setTextColor(Color.WHITE);
            holder.rightImg.setImageResource(R.drawable.zh_adapter_inspection_toclose_v2);
            WASU_PageApi.reportSonList(rightBody.getParentId(), rightBody.getId(), 1, 10).subscribe(new APIUtils.Result<WASU_Data<InspectionWorkListBody>>() {
                @Override
                public void success(WASU_Data<InspectionWorkListBody> body) {
                    if (holder.getAdapterPosition() != position) {
                        return;
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    holder.recyclerView.setLayoutManager(linearLayoutManager);
                    final InspectionListAdapter des = new InspectionListAdapter(context);
                    holder.recyclerView.setAdapter(des);
                    des.setmData(body.getRows());
                    des.setClickListener(new InspectionListAdapter.MailListAdapterClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            ProganAndEducationDetailActivity.open(context, "Inspection", body.getRows().get(position).getId());
                        }
                    });
                }

                @Override
                public void error(String s) {
                    if (holder.getAdapterPosition() == position) {
                        holder.recyclerView.setAdapter(null);
                    }
                }
            });

        } else {
            // Neither side of this row is selected, so its child list is collapsed.
            holder.recyclerView.setVisibility(View.GONE);
        }
        // Tapping the left entry toggles it. The views change at once and then every row is
        // rebound.
        holder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the entry that is already expanded collapses it and leaves no selection
                // anywhere.
                if (leftSelectPosition == position) {
                    leftSelectPosition = -1;
                    holder.leftTitle.setTextColor(Color.parseColor("#39AAD5"));
                    holder.leftImg.setImageResource(R.drawable.zh_adapter_inspection_toopen_v2);
                    holder.recyclerView.setVisibility(View.GONE);
                } else {
                    // Selecting this entry clears the right index, so a right entry expanded in
                    // any row, this one included, collapses on the rebind below.
                    leftSelectPosition = position;
                    rightSelectPosition = -1;
                    holder.leftTitle.setTextColor(Color.WHITE);
                    holder.leftImg.setImageResource(R.drawable.zh_adapter_inspection_toclose_v2);
                    holder.recyclerView.setVisibility(View.VISIBLE);
                    // Reads the left entry from mData at click time rather than using the leftBody
                    // captured at bind time.
                    WASU_PageApi.reportSonList(mData.get(position).getLeftBody().getParentId(), mData.get(position).getLeftBody().getId(), 1, 10).subscribe(new APIUtils.Result<WASU_Data<InspectionWorkListBody>>() {
                        @Override
                        public void success(WASU_Data<InspectionWorkListBody> body) {
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            holder.recyclerView.setLayoutManager(linearLayoutManager);
                            final InspectionListAdapter des = new InspectionListAdapter(context);
                            holder.recyclerView.setAdapter(des);
                            des.setmData(body.getRows());
                            des.setClickListener(new InspectionListAdapter.MailListAdapterClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    ProganAndEducationDetailActivity.open(context, "Inspection", body.getRows().get(position).getId());
                                }
                            });
                        }

                        // Failures are ignored here; the rebind below sends its own request, and
                        // that request's error handler clears the list.
                        @Override
                        public void error(String s) {
                        }
                    });
                }
                // Rebinding every row collapses and restyles any row that was expanded before, and
                // it requests this entry's children a second time.
                notifyDataSetChanged();
            }
        });
        // The right entry has the same toggle as the left, with the roles of the two indices
        // swapped.
        holder.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightSelectPosition == position) {
                    rightSelectPosition = -1;
                    holder.rightTitle.setTextColor(Color.parseColor("#39AAD5"));
                    holder.rightImg.setImageResource(R.drawable.zh_adapter_inspection_toopen_v2);
                    holder.recyclerView.setVisibility(View.GONE);
                } else {
                    rightSelectPosition = position;
                    // Clearing the left index keeps at most one entry in the list expanded.
                    leftSelectPosition = -1;
                    holder.rightTitle.setTextColor(Color.WHITE);
                    holder.rightImg.setImageResource(R.drawable.zh_adapter_inspection_toclose_v2);
                    holder.recyclerView.setVisibility(View.VISIBLE);
                    WASU_PageApi.reportSonList(mData.get(position).getRightBody().getParentId(), mData.get(position).getRightBody().getId(), 1, 10).subscribe(new APIUtils.Result<WASU_Data<InspectionWorkListBody>>() {
                        @Override
                        public void success(WASU_Data<InspectionWorkListBody> body) {
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            holder.recyclerView.setLayoutManager(linearLayoutManager);
                            final InspectionListAdapter des = new InspectionListAdapter(context);
                            holder.recyclerView.setAdapter(des);
                            des.setmData(body.getRows());
                            des.setClickListener(new InspectionListAdapter.MailListAdapterClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    ProganAndEducationDetailActivity.open(context, "Inspection", body.getRows().get(position).getId());
                                }
                            });
                        }

                        // Errors are ignored for the same reason as the left handler: the rebind
                        // below requests the children again.
                        @Override
                        public void error(String s) {
                        }
                    });
                }
                // Rebinds every row so that the styling and the nested lists match the new
                // indices.
                notifyDataSetChanged();
            }
        });

    }


    public static class WishViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView leftTitle;
        protected TextView rightTitle;
        protected ImageView leftImg;
        protected RecyclerView recyclerView;
        protected ImageView rightImg;
        protected LinearLayout leftLayout;
        protected LinearLayout rightLayout;

        public WishViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            leftTitle = (TextView) itemView.findViewById(R.id.leftLayoutTitle);
            rightTitle = (TextView) itemView.findViewById(R.id.rightLayoutTitle);
            leftImg = (ImageView) itemView.findViewById(R.id.leftLayoutImg);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.inspection_sonListRlv);
            rightImg = (ImageView) itemView.findViewById(R.id.rightLayoutImg);
            leftLayout = (LinearLayout) itemView.findViewById(R.id.leftLayout);
            rightLayout = (LinearLayout) itemView.findViewById(R.id.rightLayout);

        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface MailListAdapterClickListener {
        void onItemClick(View view, int position);

    }
}
