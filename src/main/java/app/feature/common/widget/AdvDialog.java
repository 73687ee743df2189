/*
 * Shows a promotional image in a dialog sized from the screen width, and routes to a deep-link
 * target when the image is tapped. The constructor inflates the layout, sizes the image box and
 * wires the close icon. showBootImage then loads the image from the VersionInfo, attaches the tap
 * handler, installs the content and shows the dialog. The close icon and touches outside both
 * dismiss it.
 */
package app.feature.common.widget;

import app.image.loader.ImageLoader;
import app.imageloader.core.load.cache.CacheStrategy;
import app.core.lib.util.DeepLinkRouter;
import app.core.lib.util.RoundedCornersTransform;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.module.common.base.CommonApplication;
import com.module.old.R;
import com.app.base.core.VersionInfo;

public class AdvDialog extends Dialog {

    private Context context;
    private ViewGroup contentView = null;
    private ImageView advImage;

    public AdvDialog(Context context, int screenWidth) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = (ViewGroup) inflater.inflate(R.layout.include_adv_dialog, null);

        advImage = contentView.findViewById(R.id.adv_img);
        FrameLayout contentLayout = contentView.findViewById(R.id.content_fl);
        // The cast requires content_fl's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        // The box is 80% of the screen width and a little taller than the screen is wide. For
        // example, a width of 1080 gives 864 by 1152 with integer division.
        params.width = screenWidth * 8 / 10;
        params.height = screenWidth * 32 / 30;
        contentLayout.setLayoutParams(params);

        ImageView closeImage = contentView.findViewById(R.id.close_img);
        closeImage.setOnClickListener(closeListener);
        setCanceledOnTouchOutside(true);

    }

    /**
     * Used by the close icon and only dismisses the dialog.
     */
    public View.OnClickListener closeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public void showBootImage(final VersionInfo versionInfo) {

        // Loaded through the application context with corners rounded by 16 via
        // RoundedCornersTransform.
        ImageLoader.with(CommonApplication.getInstance()).load(versionInfo.getBootimgUrl())
                .transform(new RoundedCornersTransform(
                        CommonApplication.getInstance(), 16))
                .cacheStrategy(CacheStrategy.STANDARD).into(advImage);

        advImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before routing, so a tap closes it even when no target
                // is set.
                dismiss();
                // Only a positive target routes; the numeric target id is turned into a string by
                // concatenating it with "".
                if (versionInfo.getTarget() > 0) {
                    new DeepLinkRouter().route(versionInfo.getTarget(), versionInfo.getTargetId() + "", versionInfo.getLocationUrl(), versionInfo.getLocationName(), versionInfo.getShareCode(), context);
                }
            }
        });

        setCancelable(true);
        // The window gets its content and full-width, wrap-height layout only here, right before
        // show.
        getWindow().setContentView(contentView);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        show();
    }

}
