/*
 * Binds the fifteen views of the document layout to typed final fields. Nine are LinearLayout
 * entries; the rest are a text view, an image, an app bar with its toolbar and two
 * ConstraintLayout guidelines. inflate creates the layout and passes its root to bind. bind
 * resolves each id in the same order as the fields and builds the object only when every lookup
 * succeeded. The first missing id ends the lookup with a NullPointerException naming it, so a
 * built instance never exposes a null field.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.widget.MyToolbar;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityDocumentBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout, which is also what bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout allDocuments;

  @NonNull
  public final LinearLayout createDocuments;

  @NonNull
  public final TextView documentLocal;

  @NonNull
  public final LinearLayout exportDocuments;

  /**
   * Guidelines are ordinary views to the lookup, so bind treats guideline_end and guideline_start
   * as required, just like the visible entries.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final LinearLayout mergeDocuments;

  @NonNull
  public final AppBarLayout pdfAppbarLayout;

  @NonNull
  public final MyToolbar pdfToolbar;

  @NonNull
  public final LinearLayout picDocuments;

  @NonNull
  public final ImageView picLine;

  @NonNull
  public final LinearLayout recentDocuments;

  @NonNull
  public final LinearLayout scannerDocuments;

  @NonNull
  public final LinearLayout splitDocuments;

  @NonNull
  public final LinearLayout systemDocuments;

  /**
   * Nine of the parameters share the LinearLayout type, so a swapped argument in bind would still
   * compile. The call there passes them in this declaration order.
   */
  private ActivityDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout allDocuments, @NonNull LinearLayout createDocuments,
      @NonNull TextView documentLocal, @NonNull LinearLayout exportDocuments,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull LinearLayout mergeDocuments, @NonNull AppBarLayout pdfAppbarLayout,
      @NonNull MyToolbar pdfToolbar, @NonNull LinearLayout picDocuments, @NonNull ImageView picLine,
      @NonNull LinearLayout recentDocuments, @NonNull LinearLayout scannerDocuments,
      @NonNull LinearLayout splitDocuments, @NonNull LinearLayout systemDocuments) {
    this.rootView = rootView;
    this.allDocuments = allDocuments;
    this.createDocuments = createDocuments;
    this.documentLocal = documentLocal;
    this.exportDocuments = exportDocuments;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.mergeDocuments = mergeDocuments;
    this.pdfAppbarLayout = pdfAppbarLayout;
    this.pdfToolbar = pdfToolbar;
    this.picDocuments = picDocuments;
    this.picLine = picLine;
    this.recentDocuments = recentDocuments;
    this.scannerDocuments = scannerDocuments;
    this.splitDocuments = splitDocuments;
    this.systemDocuments = systemDocuments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with no attaching, which leaves the root without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false since inflating with attach true would return the parent, not the root
    // that bind needs. The parent still lends its layout parameters.
    View root = inflater.inflate(R.layout.activity_document, parent, false);
    // A parent is required here: attachToParent true with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // The fifteen lookups run in sequence, so a layout missing both merge_documents and
      // split_documents reports only merge_documents. The break at the first failure skips every
      // later lookup.
      id = R.id.all_documents;
      LinearLayout allDocuments = ViewBindings.findChildViewById(rootView, id);
      if (allDocuments == null) {
        break missingId;
      }

      id = R.id.create_documents;
      LinearLayout createDocuments = ViewBindings.findChildViewById(rootView, id);
      if (createDocuments == null) {
        break missingId;
      }

      id = R.id.document_local;
      TextView documentLocal = ViewBindings.findChildViewById(rootView, id);
      if (documentLocal == null) {
        break missingId;
      }

      id = R.id.export_documents;
      LinearLayout exportDocuments = ViewBindings.findChildViewById(rootView, id);
      if (exportDocuments == null) {
        break missingId;
      }

      // The generic result is cast to the declared Guideline type, so a view with this id of
      // another class throws ClassCastException rather than reaching the null check.
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.merge_documents;
      LinearLayout mergeDocuments = ViewBindings.findChildViewById(rootView, id);
      if (mergeDocuments == null) {
        break missingId;
      }

      id = R.id.pdfAppbarLayout;
      AppBarLayout pdfAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (pdfAppbarLayout == null) {
        break missingId;
      }

      id = R.id.pdfToolbar;
      MyToolbar pdfToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pdfToolbar == null) {
        break missingId;
      }

      id = R.id.pic_documents;
      LinearLayout picDocuments = ViewBindings.findChildViewById(rootView, id);
      if (picDocuments == null) {
        break missingId;
      }

      id = R.id.pic_line;
      ImageView picLine = ViewBindings.findChildViewById(rootView, id);
      if (picLine == null) {
        break missingId;
      }

      id = R.id.recent_documents;
      LinearLayout recentDocuments = ViewBindings.findChildViewById(rootView, id);
      if (recentDocuments == null) {
        break missingId;
      }

      id = R.id.scanner_documents;
      LinearLayout scannerDocuments = ViewBindings.findChildViewById(rootView, id);
      if (scannerDocuments == null) {
        break missingId;
      }

      id = R.id.split_documents;
      LinearLayout splitDocuments = ViewBindings.findChildViewById(rootView, id);
      if (splitDocuments == null) {
        break missingId;
      }

      id = R.id.system_documents;
      LinearLayout systemDocuments = ViewBindings.findChildViewById(rootView, id);
      if (systemDocuments == null) {
        break missingId;
      }

      // All fifteen locals are non-null at this point; the cast of the root throws
      // ClassCastException if it is not a ConstraintLayout.
      return new ActivityDocumentBinding((ConstraintLayout) rootView, allDocuments, createDocuments,
          documentLocal, exportDocuments, guidelineEnd, guidelineStart, mergeDocuments,
          pdfAppbarLayout, pdfToolbar, picDocuments, picLine, recentDocuments, scannerDocuments,
          splitDocuments, systemDocuments);
    }
    // getResourceName converts the id stored by the failing step into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
