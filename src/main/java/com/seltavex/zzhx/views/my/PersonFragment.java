/*
 * Shows the logged-in business user's profile, work-state switch, bound rooms and app version, and
 * handles logout and room binding. initView fills the header from UserManager and loads the room
 * grid. A pull to refresh reloads the rooms and the profile from the server and posts an
 * AccountEstateChangeEvent. The static IS_REFRESH flag makes the next onResume reload the rooms
 * once. Toggling the switch sends the work state and sets the switch from the result.
 */
package com.seltavex.zzhx.views.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.seltavex.zzhx.R;
import com.seltavex.zzhx.common.MyObserver;
import com.seltavex.zzhx.data.ApiException;
import com.seltavex.zzhx.data.DataManager;
import com.seltavex.zzhx.data.RxBus;
import com.seltavex.zzhx.data.UserManager;
import com.seltavex.zzhx.data.model.ResultMsg;
import com.seltavex.zzhx.data.model.RoomData;
import com.seltavex.zzhx.data.model.login.ResponseLoginInfo;
import com.seltavex.zzhx.event.AccountEstateChangeEvent;
import com.seltavex.zzhx.tools.MyLog;
import com.seltavex.zzhx.views.LoginActivity;
import com.seltavex.zzhx.views.base.BaseFragment;
import com.seltavex.zzhx.views.base.rx.UIFunctions;
import com.seltavex.zzhx.widget.CircleImageView;
import com.seltavex.zzhx.widget.SwitchButton;

import java.util.List;

/**
 * 个人中心
 */
public class PersonFragment extends BaseFragment {

    private final String TAG = PersonFragment.class.getSimpleName();

    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_work)
    SwitchButton btnWork;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.gridview)
    GridView gridview;

    /**
     * Set by BindRoomActivity after a successful bind and cleared here once the reload has
     * started. Because it is static, every instance of this fragment shares it.
     */
    public static boolean IS_REFRESH = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared right after the request starts, so a later resume does not reload
        // again.
        if (IS_REFRESH) {
            getServiceRoom();
            IS_REFRESH = false;
        }
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // The header starts from locally stored user data; only a pull to refresh replaces it with
        // server data through getUserInfo.
        tvUsername.setText(UserManager.get().getBisUserName());
        tvPhone.setText(UserManager.get().getBisUserPhone());
        String headImgPath = UserManager.get().getBisUserImage();
        if (!TextUtils.isEmpty(headImgPath)) {
            MyLog.i(TAG, "图片路径：" + UserManager.get().getBisUserImage());
            Picasso.with(getActivity()).load(UserManager.get().getBisUserImage()).placeholder(R.drawable.icon_draw_bill).into(imgHead);//头像
        }
        // The switch state is restored before its listener is attached, so this does not send a
        // work-state change.
        btnWork.setChecked(UserManager.get().isWorking());
        mRefreshLayout.setOnRefreshListener(() -> {
            getServiceRoom();
            getUserInfo();
            RxBus.postEvent(new AccountEstateChangeEvent());
        });

        getServiceRoom();
        // Checked sends 1 and unchecked sends 2 to setWorkStatus.
        btnWork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //上班
                    setWorkStatus(1);
                } else {
                    //下班
                    setWorkStatus(2);
                }
            }
        });

        tvVersionCode.setText("版本号：" + UserManager.get().getVersion());
    }

    @OnClick({R.id.tv_logout, R.id.rl_bind_room})
    void onClick(View view) {
        // Binding a room opens BindRoomActivity, whose success later triggers the reload in
        // onResume.
        switch (view.getId()) {
            case R.id.rl_bind_room://绑定房间号
                Intent intent = new Intent(getActivity(), BindRoomActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_logout://退出登录
                unBindClientId();
                break;
        }
    }

    //解绑客户端ID
    private void unBindClientId() {
        MyLog.i(TAG, "getBisUserId:" + UserManager.get().getBisUserId());
        // The user is cleared and the login screen opened only from onComplete. Under the Rx
        // contract, onComplete is not signalled after onError. The other overrides only delegate
        // to MyObserver.
        DataManager.get().unBindClientId(UserManager.get().getBisUserId()).subscribe(new MyObserver<ResultMsg>(getActivity()) {
            @Override
            public void onNext(@NonNull ResultMsg data) {
                super.onNext(data);
            }

            @Override
            protected void handleError(int type, Throwable e) {
                super.handleError(type, e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                //清空用户数据
                UserManager.get().setUser(null);
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                // Finishing the host activity after starting the login screen keeps back
                // navigation from returning here.
                getActivity().finish();
            }
        });
    }

    /**
     * 获取房间号
     */
    private void getServiceRoom() {
        // Each result replaces the grid's adapter with a new one over the returned list. The
        // request is composed with bindRefresh on the swipe layout, not with a progress dialog.
        DataManager.get().getRoomList(UserManager.get().getBisUserId())
                .compose(UIFunctions.bindRefresh(mRefreshLayout))
                .subscribe(new MyObserver<List<RoomData>>(getActivity()) {
                    @Override
                    public void onNext(List<RoomData> data) {
                        super.onNext(data);
                        ServiceRoomAdapter serviceRoomAdapter = new ServiceRoomAdapter(getActivity(), data);
                        gridview.setAdapter(serviceRoomAdapter);
                    }
                });
    }


    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        // Overwrites the header and the switch with the server's copy of the user; isWorking equal
        // to 1 means checked. The switch is set without its listener, so nothing is sent back.
        DataManager.get().serviceUserInfo(UserManager.get().getBisUserId())
                .subscribe(new MyObserver<ResponseLoginInfo>(getActivity()) {
                    @Override
                    public void onNext(ResponseLoginInfo data) {
                        super.onNext(data);
                        tvUsername.setText(data.bisUserName);
                        tvPhone.setText(data.bisUserPhone);
                        String headImgPath = data.bisUserImage;
                        if (!TextUtils.isEmpty(headImgPath)) {
                            MyLog.i(TAG, "图片路径：" + headImgPath);
                            Picasso.with(getActivity()).load(headImgPath).placeholder(R.drawable.icon_draw_bill).into(imgHead);//头像
                        }
                        btnWork.setCheckedNoEvent(data.isWorking == 1);
                    }
                });
    }

    private void setWorkStatus(int status) {
        // Status 1 is sent for on duty and 2 for off duty. On success the switch is set to match
        // the sent status. On an API error it is set back to the opposite without its listener, so
        // nothing is re-sent, and the error then goes on to MyObserver's handling.
        DataManager.get().modifyWorkStatus(status, UserManager.get().getBisUserId())
                .compose(UIFunctions.requestWithDlg(getActivity()))
                .subscribe(new MyObserver<ResultMsg>(getActivity()) {
                    @Override
                    public void onNext(ResultMsg data) {
                        super.onNext(data);
                        btnWork.setChecked(status == 1);
                    }

                    @Override
                    protected boolean handleApiError(ApiException e) {
                        btnWork.setCheckedNoEvent(status != 1);
                        return super.handleApiError(e);
                    }
                });
    }

    //gridview中的item布局
    public class ViewHolder {
        /**
         * Caches a grid cell's text view in that cell's tag.
         */
        TextView tvText;

    }

    //gridview适配器
    public class ServiceRoomAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;
        private Context context;
        private List<RoomData> roomData;

        /**
         * Keeps the returned list as given. Each cell shows one room's roomTypeCode, reuses
         * recycled cells through ViewHolder, and inflates item_service_room only when no cell is
         * passed in.
         */
        public ServiceRoomAdapter(Context context, List<RoomData> orderData) {
            this.layoutInflater = LayoutInflater.from(context);
            this.context = context;
            this.roomData = orderData;
        }

        @Override
        public int getCount() {
            return roomData.size();
        }

        @Override
        public Object getItem(int position) {
            return roomData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        //绘制gridviewItem布局
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.item_service_room, null);
                viewHolder.tvText = convertView.findViewById(R.id.tv_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvText.setText(roomData.get(position).roomTypeCode);
            return convertView;
        }
    }


}
