/*
 * Dialog fragment announcing a new app version. The VersionInfo is stored in the fragment's
 * arguments Bundle. onCreateView reads it back to fill in the version name and notes, and uses its
 * update status to decide whether the user may dismiss the dialog. The update button opens the
 * download URL with an ACTION_VIEW intent.
 */
package me.jessyan.armscomponent.commonres.view.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonsdk.entity.VersionInfo;

public class PublicVersionUpdateDialog extends DialogFragment {
    /**
     * The no-argument form lets the framework re-create the fragment; the arguments Bundle then
     * brings back the VersionInfo.
     */
    public PublicVersionUpdateDialog() {
    }

    public PublicVersionUpdateDialog(VersionInfo versionInfo) {
        setArguments(new Bundle());
        setVersionInfo(versionInfo);
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        // Needs an existing arguments Bundle, which the other constructor creates first.
        getArguments().putSerializable("versionInfo", versionInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VersionInfo versionInfo = (VersionInfo) getArguments().getSerializable("versionInfo");
        View v = inflater.inflate(R.layout.public_dialog_version_update, container, false);
        ((TextView) v.findViewById(R.id.tv_version)).setText("发现新版本 " + versionInfo.getVersionName());
        ((TextView) v.findViewById(R.id.tv_content)).setText(versionInfo.getContent());
        // Status 1 makes the dialog non-cancelable and hides the cancel button, leaving only
        // update; any other status allows cancelling.
        boolean forced = versionInfo.getUpdateStatus() == 1;
        setCancelable(!forced);
        View cancel = v.findViewById(R.id.btn_cancel);
        cancel.setVisibility(forced ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(view -> dismiss());
        v.findViewById(R.id.btn_update).setOnClickListener(view ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionInfo.getDownloadUrl()))));
        return v;
    }
}
