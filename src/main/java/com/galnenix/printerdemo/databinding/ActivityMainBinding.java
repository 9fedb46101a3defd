/*
 * Gives typed access to every view of the activity_main layout, whose top view is a
 * CoordinatorLayout. A binding is made either by inflating that layout or by searching an already
 * inflated tree. Both inflate overloads end in bind, which looks up each required child by id in a
 * fixed order and builds the binding only when every lookup succeeds. If a lookup fails, bind
 * throws a NullPointerException naming the resource of the first missing id. All fields are final,
 * so the view references cannot change after construction, though the views themselves stay
 * mutable.
 */
package com.galnenix.printerdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.galnenix.printerdemo.R;

/**
 * Exposes seventeen public view fields: sixteen found by id, plus root, which is the top view
 * itself.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Returned by getRoot, this is the same object as the public root field, since bind passes the
     * one rootView cast to CoordinatorLayout into both.
     */
    private final CoordinatorLayout rootView;
    public final RecyclerView deviceList;
    public final TextView emptyState;
    public final ScrollView logScroll;
    public final TextView logText;
    public final MaterialButton noteButton;
    public final MaterialButton printButton;
    public final ProgressBar printProgress;
    /**
     * Not found by id: bind fills this field by casting the top view it was given, so it never
     * refers to a child.
     */
    public final CoordinatorLayout root;
    public final MaterialButton scanButton;
    public final ProgressBar scanProgress;
    public final TextView selectedAddress;
    public final MaterialCardView selectedCard;
    public final TextView selectedName;
    /**
     * Declared as a plain View, so bind does no cast for it and any view type carrying this id is
     * accepted.
     */
    public final View statusDot;
    public final TextView statusText;
    public final MaterialButton systemSettingsButton;
    public final MaterialButton voucherButton;

    /**
     * Private, so bind is the only way to create an instance, and bind passes only non-null
     * children.
     */
    private ActivityMainBinding(CoordinatorLayout rootView, RecyclerView deviceList, TextView emptyState, ScrollView logScroll, TextView logText, MaterialButton noteButton, MaterialButton printButton, ProgressBar printProgress, CoordinatorLayout root, MaterialButton scanButton, ProgressBar scanProgress, TextView selectedAddress, MaterialCardView selectedCard, TextView selectedName, View statusDot, TextView statusText, MaterialButton systemSettingsButton, MaterialButton voucherButton) {
        this.rootView = rootView;
        this.deviceList = deviceList;
        this.emptyState = emptyState;
        this.logScroll = logScroll;
        this.logText = logText;
        this.noteButton = noteButton;
        this.printButton = printButton;
        this.printProgress = printProgress;
        this.root = root;
        this.scanButton = scanButton;
        this.scanProgress = scanProgress;
        this.selectedAddress = selectedAddress;
        this.selectedCard = selectedCard;
        this.selectedName = selectedName;
        this.statusDot = statusDot;
        this.statusText = statusText;
        this.systemSettingsButton = systemSettingsButton;
        this.voucherButton = voucherButton;
    }

    /**
     * The top CoordinatorLayout is the view to attach to a window or parent, since every field
     * refers to it or a view beneath it.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the inflated tree is left detached, and the layout params of the XML root
     * are not resolved against any container.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attach set to false, and the view is added to the parent
     * by hand. This is needed because inflating with attach set to true would return the parent,
     * not the layout root that bind expects. If attachToParent is true and parent is null, addView
     * throws a NullPointerException.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // viewId always holds the id of the view being looked up, so it names the missing one on failure
        int viewId = R.id.deviceList;
        // findChildViewById searches below rootView. Each cast throws a ClassCastException if a
        // view with that id exists but has another type, which is a different failure from the
        // missing-view path below.
        RecyclerView deviceList = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
        if (deviceList != null) {
            viewId = R.id.emptyState;
            TextView emptyState = (TextView) ViewBindings.findChildViewById(rootView, viewId);
            if (emptyState != null) {
                viewId = R.id.logScroll;
                ScrollView logScroll = (ScrollView) ViewBindings.findChildViewById(rootView, viewId);
                if (logScroll != null) {
                    viewId = R.id.logText;
                    TextView logText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                    if (logText != null) {
                        viewId = R.id.noteButton;
                        MaterialButton noteButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
                        if (noteButton != null) {
                            viewId = R.id.printButton;
                            MaterialButton printButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
                            if (printButton != null) {
                                viewId = R.id.printProgress;
                                ProgressBar printProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, viewId);
                                if (printProgress != null) {
                                    // The top view is cast partway through the lookups. If
                                    // rootView is not a CoordinatorLayout, a ClassCastException is
                                    // thrown here, before scanButton and the later views are ever
                                    // checked.
                                    CoordinatorLayout root = (CoordinatorLayout) rootView;
                                    viewId = R.id.scanButton;
                                    MaterialButton scanButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
                                    if (scanButton != null) {
                                        viewId = R.id.scanProgress;
                                        ProgressBar scanProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, viewId);
                                        if (scanProgress != null) {
                                            viewId = R.id.selectedAddress;
                                            TextView selectedAddress = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                            if (selectedAddress != null) {
                                                viewId = R.id.selectedCard;
                                                MaterialCardView selectedCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, viewId);
                                                if (selectedCard != null) {
                                                    viewId = R.id.selectedName;
                                                    TextView selectedName = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                    if (selectedName != null) {
                                                        viewId = R.id.statusDot;
                                                        View statusDot = ViewBindings.findChildViewById(rootView, viewId);
                                                        if (statusDot != null) {
                                                            viewId = R.id.statusText;
                                                            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                            if (statusText != null) {
                                                                viewId = R.id.systemSettingsButton;
                                                                MaterialButton systemSettingsButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
                                                                if (systemSettingsButton != null) {
                                                                    viewId = R.id.voucherButton;
                                                                    MaterialButton voucherButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
                                                                    if (voucherButton != null) {
                                                                        // This line is reached only when all sixteen lookups
                                                                        // returned non-null.
                                                                        return new ActivityMainBinding((CoordinatorLayout) rootView, deviceList, emptyState, logScroll, logText, noteButton, printButton, printProgress, root, scanButton, scanProgress, selectedAddress, selectedCard, selectedName, statusDot, statusText, systemSettingsButton, voucherButton);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing view in lookup order is reported. A layout lacking both
        // statusText and voucherButton gives "Missing required view with ID:
        // com.galnenix.printerdemo:id/statusText".
        String missingId = rootView.getResources().getResourceName(viewId);
        // Any missing view aborts the whole bind, so no partly filled binding ever escapes. The
        // exception is unchecked, so callers are not forced to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
