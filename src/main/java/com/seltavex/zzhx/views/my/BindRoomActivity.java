/*
 * Lets a business user bind a room by number. The button handler trims the input and rejects it
 * when empty; otherwise bindRoom sends it together with the user's id. On success it sets
 * PersonFragment.IS_REFRESH so the room grid reloads when that fragment resumes, then closes. On
 * failure it shows a toast and stays open with the entered text.
 */
package com.seltavex.zzhx.views.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltavex.zzhx.R;
import com.seltavex.zzhx.common.LifeCycle;
import com.seltavex.zzhx.common.MyObserver;
import com.seltavex.zzhx.data.DataManager;
import com.seltavex.zzhx.data.UserManager;
import com.seltavex.zzhx.data.model.ResultMsg;
import com.seltavex.zzhx.tools.ToastHelper;
import com.seltavex.zzhx.views.base.BaseTitleActivity;
import com.seltavex.zzhx.views.base.rx.UIFunctions;

import io.reactivex.annotations.NonNull;

public class BindRoomActivity extends BaseTitleActivity {

    private final String TAG = BindRoomActivity.class.getSimpleName();

    @BindView(R.id.et_room)
    EditText etRoom;
    @BindView(R.id.btn_bind_room)
    Button btnBindRoom;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bind_room;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("绑定房间号");
        setReturn();
    }

    @OnClick(R.id.btn_bind_room)
    void onClick() {
        // Input made only of whitespace trims to empty and gets the prompt toast instead of a
        // request.
        String roomName = etRoom.getText().toString().trim();
        if (TextUtils.isEmpty(roomName)) {
            ToastHelper.showToast(this, "请输入需要绑定的房间号");
        } else {
            bindRoom(roomName);
        }
    }

    private void bindRoom(String roomName) {
        // IS_REFRESH is set before finish so that PersonFragment's onResume, which runs once this
        // activity closes, sees it and reloads the rooms. The error path leaves the flag unset.
        DataManager.get().bindRoom(roomName, UserManager.get().getBisUserId())
                .compose(UIFunctions.requestWithDlg(mActivity))
                .compose(bindLife(LifeCycle.DESTROY))
                .subscribe(new MyObserver<ResultMsg>(mActivity) {
                    @Override
                    public void onNext(@NonNull ResultMsg data) {
                        super.onNext(data);
                        ToastHelper.showToast(mActivity, "绑定成功");
                        PersonFragment.IS_REFRESH = true;
                        finish();
                    }

                    @Override
                    protected void handleError(int type, Throwable e) {
                        super.handleError(type, e);
                        ToastHelper.showToast(mActivity, "請求失敗");
                    }
                });
    }


}
