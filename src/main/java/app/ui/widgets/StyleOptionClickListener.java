/*
 * Applies one tapped style option to the image editor, choosing the behavior by editorState.mode.
 * Mode 3 restyles the text view: index 0 clears its shader and sets it white, and other indexes
 * tile the drawable as a mirrored bitmap shader on the text paint. Mode 1 adds the drawable as a
 * sticker and then calls the editor's onBackPressed. Every other mode shows the drawable on the
 * imgBgblur overlay, and index 0 hides it. Each branch catches the same set of runtime errors and
 * only prints them.
 */
package app.ui.widgets;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evtavia.multipicphotopicoreditor.ActivityImageEditor;
import com.xiaopo.flying.sticker.DrawableSticker;
import app.ui.widgets.touch.ImageTouchListener;

public class StyleOptionClickListener implements View.OnClickListener {

    public final int index;
    public final ActivityImageEditor.ImageEditorStyles editorState;

    public StyleOptionClickListener(ActivityImageEditor.ImageEditorStyles editorState, int index) {
        this.editorState = editorState;
        this.index = index;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onClick(View view) {
        // Modes are compared as plain ints, so any value other than 3 or 1, such as 0 or 2, falls
        // through to the overlay branch.
        if (this.editorState.mode == 3) {
            try {
                if (this.index == 0) {
                    try {
                        // On success this block returns, so index 0 never reaches the shader code;
                        // clearing the shader matters because a Paint shader overrides the plain
                        // text color.
                        editorState.editor.tvText.invalidate();
                        editorState.editor.tvText.getPaint().setShader(null);
                        editorState.editor.tvText.setTextColor(Color.WHITE);
                        return;
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    // If resetting the text paint failed, the pattern shader below is applied instead.
                }

                // Decodes the full drawable on each tap; an OutOfMemoryError here is caught below
                // and leaves the previous shader in place.
                Bitmap bitmap = BitmapFactory.decodeResource(this.editorState.editor.getResources(), this.editorState.drawables[this.index]);
                // MIRROR tiling repeats the bitmap flipped on both axes, so the pattern fills text
                // larger than the bitmap without hard seams.
                this.editorState.editor.shader = new BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                this.editorState.editor.tvText.getPaint().setShader(this.editorState.editor.shader);
                // Changing the Paint object directly does not schedule a redraw, so invalidate()
                // is called to show the new pattern.
                editorState.editor.tvText.invalidate();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (editorState.mode == 1) {
            try {
                // The sticker is added before onBackPressed, so if getDrawable throws, the screen
                // is not left; index 0 gets no special case here and adds the first drawable.
                editorState.editor.stickerView.addSticker(new DrawableSticker(ContextCompat.getDrawable(editorState.editor, editorState.drawables[this.index])));
                this.editorState.editor.onBackPressed();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Index 0 hides both imgadd and the overlay, so drawables[0] is never shown in
                // this branch.
                if (this.index == 0) {
                    editorState.editor.imgadd.setVisibility(View.GONE);
                    this.editorState.editor.imgBgblur.setVisibility(View.GONE);
                } else {
                    editorState.editor.imgadd.setVisibility(View.VISIBLE);
                    // The image is set before the overlay becomes visible, so the previous
                    // drawable does not flash.
                    this.editorState.editor.imgBgblur.setImageResource(this.editorState.drawables[this.index]);
                    this.editorState.editor.imgBgblur.setVisibility(View.VISIBLE);
                    // A new ImageTouchListener is attached on every tap; it replaces the listener
                    // from any earlier tap, since a view holds only one touch listener.
                    this.editorState.editor.imgBgblur.setOnTouchListener(new ImageTouchListener());
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
