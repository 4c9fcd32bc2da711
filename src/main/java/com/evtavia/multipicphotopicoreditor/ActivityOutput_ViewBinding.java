/*
 * Connects the activity_output views to ActivityOutput and attaches five click handlers: back, the
 * chooser share and three fixed-app shares. The constructor stores the target, fills its
 * Imgoutput, Imgback and TvTitle fields, and sets debounced listeners. Each share handler first
 * checks storage permission and only requests it when it is missing. With permission, a selected
 * imageFile goes straight to shareToApp; otherwise the image view is saved to a new file and that
 * file is shared. unbind clears the same fields and listeners and works only once.
 */
package com.evtavia.multipicphotopicoreditor;

import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityOutput_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null target marks the binding as already
     * released.
     */
    public ActivityOutput target;

    /**
     * These views are kept so that unbind can remove their listeners.
     */
    public View viewSlshare;
    public View viewSlfb;
    public View viewImgback;
    public View viewSlwhtsup;
    public View viewSlinsta;

    public ActivityOutput_ViewBinding(final ActivityOutput target, View source) {
        this.target = target;

        // Required lookups fail with an exception carrying the given description if the layout
        // lacks the id.
        target.Imgoutput = Utils.findRequiredViewAsType(source, R.id.Imgoutput, "field 'Imgoutput'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.Imgback, "field 'Imgback' and method 'callonback'");
        target.Imgback = Utils.castView(view, R.id.Imgback, "field 'Imgback'", ImageView.class);
        viewImgback = view;
        // The debouncing listener ignores further clicks until the main thread has run after the
        // first, so a fast double tap starts only one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackPressed();
            }
        });
        target.TvTitle = Utils.findRequiredViewAsType(source, R.id.TvTitle, "field 'TvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.Slshare, "method 'Imgshare'");
        viewSlshare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Without permission this only makes the request; after a grant the share is not
                // retried, so the user taps again.
                if (!target.hasStoragePermission())
                    target.requestStoragePermission();
                else {
                    // Chooser path. Unlike the other three buttons, this handler catches nothing
                    // itself and relies on the catches inside shareToApp.
                    if (target.imageFile != null)
                        target.shareToApp("1", target.imageFile);
                    else {
                        // Same steps as markAndShare("1"), written inline.
                        if (! target.sharePending) target.sharePending = true;
                        target.saveBitmapAndShare("1");
                    }
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.Slwhtsup, "method 'callwhtup'");
        viewSlwhtsup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Each of the three app buttons returns after a share attempt. Only a missing
                // permission reaches the permission request below.
                if (target.hasStoragePermission()) {
                    try {
                        //checking if we have image instance of path
                        if (target.imageFile != null) {
                            // shareToApp handles its own failures, so the catches below receive
                            // errors from the capture and save path, such as a failed bitmap
                            // allocation.
                            target.shareToApp("2", target.imageFile);
                        } else {
                            target.markAndShare("2");
                        }
                        // Any completed attempt returns here and skips the toast, even one whose
                        // failure shareToApp already caught.
                        return;
                    } catch (OutOfMemoryError error) {
                        error.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException error) {
                        error.printStackTrace();
                    } catch (ActivityNotFoundException error) {
                        error.printStackTrace();
                    } catch (Resources.NotFoundException error) {
                        error.printStackTrace();
                    } catch (NullPointerException error) {
                        error.printStackTrace();
                    } catch (StackOverflowError error) {
                        error.printStackTrace();
                    } catch (IllegalArgumentException error) {
                        error.printStackTrace();
                    }
                    // Reached only after a caught error: the user is told the share failed.
                    Toast.makeText(target, R.string.share_failed, Toast.LENGTH_SHORT).show();
                } else {
                    target.requestStoragePermission();
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.Slfb, "method 'callfb'");
        viewSlfb = view;
        // Same steps as the button above, with id "3".
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (target.hasStoragePermission()) {
                    try {
                        if (target.imageFile != null) {
                            target.shareToApp("3", target.imageFile);
                        } else {
                            target.markAndShare("3");
                        }
                        return;
                    } catch (OutOfMemoryError error) {
                        error.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException error) {
                        error.printStackTrace();
                    } catch (ActivityNotFoundException error) {
                        error.printStackTrace();
                    } catch (Resources.NotFoundException error) {
                        error.printStackTrace();
                    } catch (NullPointerException error) {
                        error.printStackTrace();
                    } catch (StackOverflowError error) {
                        error.printStackTrace();
                    } catch (IllegalArgumentException error) {
                        error.printStackTrace();
                    }
                    // Reached only after a caught error: the user is told the share failed.
                    Toast.makeText(target, R.string.share_failed, Toast.LENGTH_SHORT).show();
                } else {
                    target.requestStoragePermission();
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.Slinsta, "method 'callinsta'");
        viewSlinsta = view;
        // Same steps again, with id "4".
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (target.hasStoragePermission()) {
                    try {
                        if (target.imageFile != null) {
                            target.shareToApp("4", target.imageFile);
                        } else {
                            target.markAndShare("4");
                        }
                        return;
                    } catch (OutOfMemoryError error) {
                        error.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException error) {
                        error.printStackTrace();
                    } catch (ActivityNotFoundException error) {
                        error.printStackTrace();
                    } catch (Resources.NotFoundException error) {
                        error.printStackTrace();
                    } catch (NullPointerException error) {
                        error.printStackTrace();
                    } catch (StackOverflowError error) {
                        error.printStackTrace();
                    } catch (IllegalArgumentException error) {
                        error.printStackTrace();
                    }
                    // Reached only after a caught error: the user is told the share failed.
                    Toast.makeText(target, R.string.share_failed, Toast.LENGTH_SHORT).show();
                } else {
                    target.requestStoragePermission();
                }
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets this.target be cleared first, so a second unbind throws instead of
        // clearing twice.
        ActivityOutput target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.Imgoutput = null;
        target.Imgback = null;
        target.TvTitle = null;

        // Removing the listeners stops the views from holding the handlers, which reference the
        // activity.
        viewSlshare.setOnClickListener(null);
        viewSlshare = null;
        viewSlfb.setOnClickListener(null);
        viewSlfb = null;
        viewImgback.setOnClickListener(null);
        viewImgback = null;
        viewSlwhtsup.setOnClickListener(null);
        viewSlwhtsup = null;
        viewSlinsta.setOnClickListener(null);
        viewSlinsta = null;
    }
}
