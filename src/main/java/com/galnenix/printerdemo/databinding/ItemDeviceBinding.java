/*
 * Gives typed access to the four child views of the item_device layout, whose top view is a
 * MaterialCardView. inflate creates the layout and hands it to bind. bind finds deviceAddress,
 * deviceBadge, deviceIcon and deviceName in that order and returns a binding only when all four
 * exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.galnenix.printerdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galnenix.printerdemo.R;

public final class ItemDeviceBinding implements ViewBinding {
    public final TextView deviceAddress;
    public final TextView deviceBadge;
    public final ImageView deviceIcon;
    public final TextView deviceName;
    /**
     * The card itself is reachable only through getRoot; unlike the activity binding, there is no
     * public field for it.
     */
    private final MaterialCardView rootView;

    private ItemDeviceBinding(MaterialCardView rootView, TextView deviceAddress, TextView deviceBadge, ImageView deviceIcon, TextView deviceName) {
        this.rootView = rootView;
        this.deviceAddress = deviceAddress;
        this.deviceBadge = deviceBadge;
        this.deviceIcon = deviceIcon;
        this.deviceName = deviceName;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    public static ItemDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached and added by hand, so bind always gets the card, never the
     * parent. A null parent with attachToParent set to true fails in addView.
     */
    public static ItemDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDeviceBinding bind(View rootView) {
        // viewId always holds the id of the view being looked up, so it names the missing one on failure
        int viewId = R.id.deviceAddress;
        TextView deviceAddress = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (deviceAddress != null) {
            viewId = R.id.deviceBadge;
            TextView deviceBadge = (TextView) ViewBindings.findChildViewById(rootView, viewId);
            if (deviceBadge != null) {
                viewId = R.id.deviceIcon;
                ImageView deviceIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                if (deviceIcon != null) {
                    viewId = R.id.deviceName;
                    TextView deviceName = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                    if (deviceName != null) {
                        // The cast of the top view happens only after all four children are found.
                        // A top view that is not a MaterialCardView therefore throws a
                        // ClassCastException here.
                        return new ItemDeviceBinding((MaterialCardView) rootView, deviceAddress, deviceBadge, deviceIcon, deviceName);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
