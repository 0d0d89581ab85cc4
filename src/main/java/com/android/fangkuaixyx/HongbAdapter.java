/*
 * Shows each packet with its number and opened state, and turns a tap on an unopened packet into
 * one use of today's count. The count stored through BidToolsPreference drops by one, the packet
 * is marked opened in the shared list, the row is redrawn and the owner is told to refresh, once
 * at once and again when NextHbDialog's next fires.
 */
package com.android.fangkuaixyx;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.bean.HbBean;
import com.android.dialog.NextHbDialog;

import java.util.ArrayList;

/**
 * Lists the packets. Tapping an unopened one uses one of today's tries and opens NextHbDialog.
 */
public class HongbAdapter extends RecyclerView.Adapter<HongbAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list itself; opening a packet changes the HbBean in it.
     */
    private ArrayList<HbBean> arrayId;
    private OnReshCount onReshCount;

    public HongbAdapter(Context context, ArrayList<HbBean> arrayId, OnReshCount onReshCount) {
        this.mContext = context;
        this.arrayId = arrayId;
        this.onReshCount = onReshCount;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hb, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HbBean hbBean = arrayId.get(position);
        holder.mTvId.setText("红包 " + hbBean.getId());
        holder.mTvState.setText(hbBean.isIsopen() ? "已抢" : "抢红包");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened packets ignore taps, so a packet uses a try only once.
                if (hbBean.isIsopen()) {
                    return;
                }
                // The count is stored as text and parseInt throws NumberFormatException if it is
                // not a number. With "3" stored, the tap stores "2".
                int count = Integer.parseInt(BidToolsPreference.getTodayCount(mContext));
                if (count > 0) {
                    BidToolsPreference.setTodayCount(mContext, count - 1 + "");
                    hbBean.setIsopen(true);
                    // getAdapterPosition gives the row's current place, which may differ from the
                    // position bound earlier.
                    notifyItemChanged(holder.getAdapterPosition());
                    onReshCount.onResh();
                    new NextHbDialog(mContext, new NextHbDialog.NextListener() {
                        @Override
                        public void next() {
                            onReshCount.onResh();
                        }
                    }).show();
                } else {
                    // A count of zero or below leaves the packet unopened.
                    Toast.makeText(mContext, "今日次数已用完，请明日再来!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayId.size();
    }

    public interface OnReshCount {
        void onResh();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvId;
        TextView mTvState;

        ViewHolder(View itemView) {
            super(itemView);
            mTvId = itemView.findViewById(R.id.tv_hb_id);
            mTvState = itemView.findViewById(R.id.tv_hb_state);
        }
    }
}
