package app.cloud.modules.viewmodel.login;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableInt;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.ResultEntity;
import com.wondertek.cj_yun.databinding.AtyQrcodeBindLoginLayoutBinding;

/**
 * The QR login screen's view model: confirming sends the scanned QR code and its kind (code) with
 * the member to the server, and the screen shows the answer; cancelling closes the screen.
 */
public class QrCodeBindViewModel implements View.OnClickListener {
    /**
     * The kind of QR code sent with the request; it is 0 unless set.
     */
    public final ObservableInt code = new ObservableInt();
    private final Activity activity;
    private final AtyQrcodeBindLoginLayoutBinding binding;
    private String qrCode;

    public QrCodeBindViewModel(Activity activity, AtyQrcodeBindLoginLayoutBinding binding) {
        this.activity = activity;
        this.binding = binding;
        binding.qrcodeConfirm.setOnClickListener(this);
        binding.qrcodeCancel.setOnClickListener(this);
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view, which is the confirm button, sends the request.
        if (v == binding.qrcodeCancel) {
            activity.finish();
            return;
        }
        CTMediaCloudRequest.getInstance().qrCodeBindLogin(AccountUtils.getMemberId(activity), code.get(), qrCode,
                ResultEntity.class, new CmsSubscriber<ResultEntity>(activity) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        binding.qrcodeTip.setText(result.message);
                        // Confirm is hidden once the server accepts, so the same code cannot be
                        // sent twice; after a failure it stays for a retry.
                        binding.qrcodeConfirm.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String message) {
                        binding.qrcodeTip.setText(message);
                    }
                });
    }
}
