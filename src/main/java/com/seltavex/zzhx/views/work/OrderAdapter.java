/*
 * Draws one order row per OrderData. The detail text depends on the order type and the status
 * label and colour depend on the status; both are fixed when the adapter is built. Each tab
 * fragment builds its own adapter with its type and status. PageLoader hands pages in through
 * setNewData, which copies them, and the base adapter calls convert for each row it binds.
 * setServiceData builds the multi-line goods text used by types 1 and 2.
 */
package com.seltavex.zzhx.views.work;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltavex.zzhx.R;
import com.seltavex.zzhx.data.model.OrderData;
import com.seltavex.zzhx.data.model.ServiceDetailData;
import com.seltavex.zzhx.tools.MyLog;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderData,BaseViewHolder>{

    /**
     * 工单类型，2：点餐工单，3：投诉工单，4：保洁工单，5：租赁工单，6：账单工单
     */
    private int orderType;
    /**
     *工单状态，0：待处理，1：处理中，2：已完成
     */
    private int status;

    private final String TAG = OrderAdapter.class.getSimpleName();

    private Context context;
    public OrderAdapter(Context context,int orderType,int status) {
        super(R.layout.item_order,null);
        this.orderType=orderType;
        this.status=status;

    }

    @Override
    public void setNewData(@Nullable List<OrderData> data) {
        // Copies into a fresh list, so a null page becomes an empty list and the adapter never
        // keeps the caller's list object.
        List<OrderData> newData = new ArrayList<>();
        if (data != null) {
            newData.addAll(data);
        }
        super.setNewData(newData);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderData item) {
        String attr = item.attr;
        if (TextUtils.isEmpty(attr)) {
            attr = "无";
        }
        switch (orderType) {
            case 1:
                setServiceData(item.serviceDetail,helper);
                break;
            case 2:
                helper.setVisible(R.id.tv_number,true);
                // A diner count of zero or less is shown as one person, e.g. mealsNum 0 displays
                // "用餐人数：1人".
                if (item.mealsNum <= 0) {
                    helper.setText(R.id.tv_number, "用餐人数：1人");
                } else {
                    helper.setText(R.id.tv_number, "用餐人数：" + item.mealsNum + "人");
                }
                setServiceData(item.serviceDetail,helper);
                break;
            case 3:
                // Types 3 and 4 read only the first serviceDetail entry, so they expect that list
                // to be non-null and non-empty.
                helper.setText(R.id.tv_detail,item.serviceDetail.get(0).goodsName);
                break;
            case 4:
                helper.setText(R.id.tv_detail,"打扫时间：" + item.serviceDetail.get(0).goodsName);
                break;
            case 5:
                String detailStr="";
                // The first goods name and moreDetails are joined with a comma, e.g. "Tent" and "2
                // chairs" give "Tent,2 chairs". An empty goods name leaves moreDetails alone, and
                // a null or empty serviceDetail leaves the text empty.
                if(item.serviceDetail!=null && !item.serviceDetail.isEmpty()){
                    if(!TextUtils.isEmpty(item.serviceDetail.get(0).goodsName)){
                        detailStr=item.serviceDetail.get(0).goodsName;
                        if(!TextUtils.isEmpty(item.moreDetails)){
                            detailStr=detailStr+ ","+item.moreDetails;
                        }
                    }else{
                        detailStr=item.moreDetails;
                    }
                }
                helper.setText(R.id.tv_detail,detailStr);
                helper.setText(R.id.tv_number,"租借时间："+item.leaseStartTime+"--"+item.leaseEndTime);
                helper.setGone(R.id.tv_number,false);
                break;
            case 6:
                helper.setText(R.id.tv_detail,"开票金额："+item.invoiceCount);
                break;
        }

        String statuStr="";

        // Any status outside 0–2 leaves the label empty and does not set a background.
        switch (status) {
            case 0:
                statuStr="待处理";
                helper.setBackgroundRes(R.id.tv_handle, R.color.red);
                break;
            case 1:
                statuStr="处理中";
                helper.setBackgroundRes(R.id.tv_handle, R.color.blue);
                break;
            case 2:
                statuStr="已完成";
                helper.setBackgroundRes(R.id.tv_handle, R.color.drak_gray);
                break;
        }

        helper.setText(R.id.tv_room_id,item.roomTypeCode)
                .setText(R.id.tv_username,"微信号：" + item.customerName)
                .setText(R.id.tv_time,item.createTime)
                .setText(R.id.tv_attr,"备注：" + attr)
                .setText(R.id.tv_handle,statuStr);
    }

    private void setServiceData(List<ServiceDetailData> detailData,BaseViewHolder helper) {
        String detailStr = "";
        // Each item becomes the name, six spaces, "x" and the quantity. A newline separates items
        // but none follows the last, so A×1 and B×2 give "A      x1\nB      x2".
        for ( int i = 0;i<detailData.size();i++) {
            ServiceDetailData data = detailData.get(i);
            if (i == detailData.size() - 1) {
                detailStr = detailStr + data.goodsName + "      x" + data.goodsNum;
            } else {
                detailStr = detailStr + data.goodsName + "      x" + data.goodsNum + "\n";
            }
            MyLog.i(TAG,"detailStr:"+detailStr);
        }
        helper.setText(R.id.tv_detail,detailStr);
    }
}
