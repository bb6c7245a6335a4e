/*
 * Holds the views of the fragment_main layout and the MainViewModel they show. inflate returns a
 * FragmentMainBindingImpl; MainActivity sets its view model once and uses its root as the content
 * view. As the tests check, the bound layout shows layout_main while not sharing and
 * layout_sharing while sharing. It also puts the download address in url and the QR drawable as
 * qrcode's background.
 */
package com.ellemex.sharetocomputer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ellemex.sharetocomputer.MainViewModel;
import com.ellemex.sharetocomputer.R;

public abstract class FragmentMainBinding extends ViewDataBinding {
    @NonNull
    public final TextView browserInstruction;
    @NonNull
    public final LinearLayout layoutMain;
    @NonNull
    public final LinearLayout layoutSharing;
    @NonNull
    public final ImageView qrcode;
    @NonNull
    public final TextView qrcodeInstruction;
    @NonNull
    public final Button shareFile;
    @NonNull
    public final Button shareMedia;
    @NonNull
    public final Button stopShare;
    @NonNull
    public final TextView url;
    @Nullable
    protected MainViewModel mViewModel;

    /**
     * localFieldCount sizes the base class's arrays of observed LiveData, one slot per field.
     */
    protected FragmentMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView browserInstruction, LinearLayout layoutMain, LinearLayout layoutSharing, ImageView qrcode,
            TextView qrcodeInstruction, Button shareFile, Button shareMedia, Button stopShare, TextView url) {
        super(bindingComponent, root, localFieldCount);
        this.browserInstruction = browserInstruction;
        this.layoutMain = layoutMain;
        this.layoutSharing = layoutSharing;
        this.qrcode = qrcode;
        this.qrcodeInstruction = qrcodeInstruction;
        this.shareFile = shareFile;
        this.shareMedia = shareMedia;
        this.stopShare = stopShare;
        this.url = url;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // The null is the binding component. The layout is inflated without a parent and is not
        // attached, so the caller places the root.
        return new FragmentMainBindingImpl(null, inflater.inflate(R.layout.fragment_main, null, false));
    }
}
