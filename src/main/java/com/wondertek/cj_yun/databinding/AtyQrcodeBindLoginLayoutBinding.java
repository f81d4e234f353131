package com.wondertek.cj_yun.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cj.yun.laohekou.R;

/**
 * The binding of layout aty_qrcode_bind_login_layout (written by hand: no binding compiler here):
 * its views by their ids.
 */
public class AtyQrcodeBindLoginLayoutBinding extends ViewDataBinding {
    public final TextView qrcodeTip;
    public final TextView qrcodeConfirm;
    public final TextView qrcodeCancel;

    private AtyQrcodeBindLoginLayoutBinding(View root) {
        super(root);
        // findViewById returns null for an id the view tree lacks, so each field is null unless
        // root holds that view.
        qrcodeTip = root.findViewById(R.id.qrcode_tip);
        qrcodeConfirm = root.findViewById(R.id.qrcode_confirm);
        qrcodeCancel = root.findViewById(R.id.qrcode_cancel);
    }

    /**
     * Each call makes a new binding; nothing is cached on root.
     */
    public static AtyQrcodeBindLoginLayoutBinding bind(View root) {
        return new AtyQrcodeBindLoginLayoutBinding(root);
    }
}
