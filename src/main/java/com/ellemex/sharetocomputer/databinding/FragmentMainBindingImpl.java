/*
 * Binds a fragment layout to a MainViewModel, keeping two panels, a QR image, a URL label and
 * three buttons in step with the view model's LiveData values. The constructor finds the views,
 * creates three click listeners and calls invalidateAll. After that, view-model swaps and LiveData
 * changes only set bits in mDirtyFlags and request a rebind. executeBindings copies and clears
 * those bits, reads values only for the groups whose mask matches, re-registers the observed
 * LiveData, and then updates the views. Button clicks come back through _internalCallbackOnClick,
 * which routes them by source id to the current view model.
 */
package com.ellemex.sharetocomputer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellemex.sharetocomputer.R;

public class FragmentMainBindingImpl extends FragmentMainBinding implements com.ellemex.sharetocomputer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.browser_instruction, 8);
        sViewsWithIds.put(R.id.qrcode_instruction, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array, and indices 0 to 9 match the casts in the private
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData slots, which are local field ids 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Tags are cleared only on views that hold bound expressions; the two instruction views in
        // slots 8 and 9 are not touched.
        this.layoutMain.setTag(null);
        this.layoutSharing.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qrcode.setTag(null);
        this.shareFile.setTag(null);
        this.shareMedia.setTag(null);
        this.stopShare.setTag(null);
        this.url.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.ellemex.sharetocomputer.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.ellemex.sharetocomputer.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.ellemex.sharetocomputer.generated.callback.OnClickListener(this, 1);
        // The first rebind is requested only after the listeners exist, because executeBindings
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned rather than ORed. 0x20 falls inside the 0x39, 0x32 and 0x34
                // masks and is the only bit that reattaches the listeners, so it alone forces a
                // full pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 (viewModel) is recognised; any other id leaves state unchanged and
        // returns false.
        boolean variableSet = true;
        // 1: viewModel
        if (1 == variableId) {
            setViewModel((com.ellemex.sharetocomputer.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ellemex.sharetocomputer.MainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 is in the 0x39, 0x32 and 0x34 masks, so a new view model refreshes text,
            // visibility and QR image but leaves the click listeners in place.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is port, 1 is
        // isSharing, 2 is qrCode and 3 is deviceIp.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDevicePort((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelIsSharing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelQrCode((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeViewModelDeviceIp((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDevicePort(androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDevicePort, int fieldId) {
        // Only fieldId 0 marks the binding dirty; other ids return false and change nothing. The
        // same rule holds for the three handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSharing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSharing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQrCode(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> viewModelQrCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceIp(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDeviceIp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsSharingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDevicePort = null;
        android.graphics.drawable.Drawable viewModelQrCodeGetValue = null;
        java.lang.Integer viewModelDevicePortGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDeviceIp = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSharing = null;
        java.lang.String viewModelDeviceIpGetValue = null;
        androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> viewModelQrCode = null;
        java.lang.String urlResourcesGetStringDownloadUrlViewModelDeviceIpGetValueViewModelDevicePortGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsSharingGetValue = false;
        int viewModelIsSharingViewGONEViewVISIBLE = 0;
        int viewModelIsSharingViewVISIBLEViewGONE = 0;
        com.ellemex.sharetocomputer.MainViewModel viewModel = mViewModel;

        // 0x3f covers bits 0 to 5; the higher bits 0x40 to 0x200 are never in mDirtyFlags.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x39 is port (0x1), deviceIp (0x8), viewModel (0x10) and full invalidation (0x20).
            // For example, a port change alone (0x1) enters this block but skips the 0x32 and 0x34
            // blocks.
            if ((dirtyFlags & 0x39L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.devicePort
                        viewModelDevicePort = viewModel.getDevicePort();
                        // read viewModel.deviceIp
                        viewModelDeviceIp = viewModel.getDeviceIp();
                    }
                    // Registration happens even when the LiveData is null, so each slot follows
                    // whatever the current view model supplies.
                    updateLiveDataRegistration(0, viewModelDevicePort);
                    updateLiveDataRegistration(3, viewModelDeviceIp);


                    if (viewModelDevicePort != null) {
                        // read viewModel.devicePort.getValue()
                        viewModelDevicePortGetValue = viewModelDevicePort.getValue();
                    }
                    if (viewModelDeviceIp != null) {
                        // read viewModel.deviceIp.getValue()
                        viewModelDeviceIpGetValue = viewModelDeviceIp.getValue();
                    }


                    // read @{@string/download_url(viewModel.deviceIp.getValue(), viewModel.devicePort.getValue())}
                    urlResourcesGetStringDownloadUrlViewModelDeviceIpGetValueViewModelDevicePortGetValue = url.getResources().getString(R.string.download_url, viewModelDeviceIpGetValue, viewModelDevicePortGetValue);
            }

            // 0x32 is isSharing (0x2), viewModel (0x10) and full invalidation (0x20).
            if ((dirtyFlags & 0x32L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isSharing
                        viewModelIsSharing = viewModel.isSharing();
                    }
                    updateLiveDataRegistration(1, viewModelIsSharing);


                    if (viewModelIsSharing != null) {
                        // read viewModel.isSharing.getValue()
                        viewModelIsSharingGetValue = viewModelIsSharing.getValue();
                    }


                    // read safeUnbox(viewModel.isSharing.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsSharingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSharingGetValue);
                if((dirtyFlags & 0x32L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSharingGetValue) {
                            // These branch bits are set only on the local copy and never reach
                            // mDirtyFlags.
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read safeUnbox(viewModel.isSharing.getValue()) ? View.GONE : View.VISIBLE
                    viewModelIsSharingViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsSharingGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read safeUnbox(viewModel.isSharing.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsSharingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsSharingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x34 is qrCode (0x4), viewModel (0x10) and full invalidation (0x20).
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.qrCode
                        viewModelQrCode = viewModel.getQrCode();
                    }
                    updateLiveDataRegistration(2, viewModelQrCode);


                    if (viewModelQrCode != null) {
                        // read viewModel.qrCode.getValue()
                        viewModelQrCodeGetValue = viewModelQrCode.getValue();
                    }
            }
        }
        // Views are written only after all reads, each under the same mask that computed its
        // value, so values skipped above are never applied.
        if ((dirtyFlags & 0x32L) != 0) {

            this.layoutMain.setVisibility(viewModelIsSharingViewGONEViewVISIBLE);
            this.layoutSharing.setVisibility(viewModelIsSharingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The drawable becomes the background and is null when there is no view model or no QR
            // value yet.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.qrcode, viewModelQrCodeGetValue);
        }
        // The listeners are final and never change, so they are attached only on a full
        // invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            this.shareFile.setOnClickListener(mCallback2);
            this.shareMedia.setOnClickListener(mCallback1);
            this.stopShare.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.url, urlResourcesGetStringDownloadUrlViewModelDeviceIpGetValueViewModelDevicePortGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Each case copies mViewModel into a local first, so the null check and the call use the
        // same reference even if setViewModel runs meanwhile. An unknown source id does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.ellemex.sharetocomputer.MainViewModel viewModel = mViewModel;
                // A click made before a view model is set is ignored.
                if (viewModel != null) {
                    viewModel.selectFile();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.ellemex.sharetocomputer.MainViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.selectMedia();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.ellemex.sharetocomputer.MainViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.stopShare();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.devicePort
        flag 1 (0x2L): viewModel.isSharing
        flag 2 (0x4L): viewModel.qrCode
        flag 3 (0x8L): viewModel.deviceIp
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L), flag 8 (0x100L): safeUnbox(viewModel.isSharing.getValue()) is false
        flag 7 (0x80L), flag 9 (0x200L): safeUnbox(viewModel.isSharing.getValue()) is true
    flag mapping end*/
}
