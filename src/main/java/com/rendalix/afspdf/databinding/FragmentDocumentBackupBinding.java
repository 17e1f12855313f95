/*
 * Binds the fragment_document_backup layout to seventeen typed fields covering document-category
 * rows, a text label, two guidelines, a Space, two images and an app bar container. inflate builds
 * the view tree from the resource, optionally adds it to a parent, and passes the root to bind.
 * bind searches the tree for each required id in turn. On the first id with no view, bind throws
 * NullPointerException naming that resource. Otherwise it casts the root to ConstraintLayout and
 * returns an immutable holder whose public final fields point into that tree, with getRoot
 * returning its top.
 */
package com.rendalix.afspdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalix.afspdf.R;

public final class FragmentDocumentBackupBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type follows from the cast in bind, so the
   * layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout allDocuments;

  @NonNull
  public final LinearLayout convertDocuments;

  @NonNull
  public final LinearLayout createDocuments;

  @NonNull
  public final TextView documentLocal;

  @NonNull
  public final LinearLayout exportDocuments;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivFileSearch;

  /**
   * Declared as Space, a view that takes up room in the layout without drawing anything, despite
   * the guideline wording in its name.
   */
  @NonNull
  public final Space mainGuidelineTop;

  @NonNull
  public final LinearLayout mergeDocuments;

  @NonNull
  public final RelativeLayout pdfAppbarLayout;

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

  private FragmentDocumentBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout allDocuments, @NonNull LinearLayout convertDocuments,
      @NonNull LinearLayout createDocuments, @NonNull TextView documentLocal,
      @NonNull LinearLayout exportDocuments, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView ivFileSearch,
      @NonNull Space mainGuidelineTop, @NonNull LinearLayout mergeDocuments,
      @NonNull RelativeLayout pdfAppbarLayout, @NonNull LinearLayout picDocuments,
      @NonNull ImageView picLine, @NonNull LinearLayout recentDocuments,
      @NonNull LinearLayout scannerDocuments, @NonNull LinearLayout splitDocuments,
      @NonNull LinearLayout systemDocuments) {
    this.rootView = rootView;
    this.allDocuments = allDocuments;
    this.convertDocuments = convertDocuments;
    this.createDocuments = createDocuments;
    this.documentLocal = documentLocal;
    this.exportDocuments = exportDocuments;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivFileSearch = ivFileSearch;
    this.mainGuidelineTop = mainGuidelineTop;
    this.mergeDocuments = mergeDocuments;
    this.pdfAppbarLayout = pdfAppbarLayout;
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
  public static FragmentDocumentBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout attributes on the root element are
    // dropped because no parent exists to build params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params. Passing false for
    // attachToRoot keeps the returned view the layout's own root, which is what bind expects.
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_document_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentBackupBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set for the error below.
    int id;
    // Ids are tried in the order listed, which matches the constructor. A tree lacking both
    // all_documents and system_documents reports only all_documents, because the block is left at
    // the first miss.
    missingId: {
      id = R.id.all_documents;
      LinearLayout allDocuments = ViewBindings.findChildViewById(rootView, id);
      if (allDocuments == null) {
        break missingId;
      }

      id = R.id.convert_documents;
      LinearLayout convertDocuments = ViewBindings.findChildViewById(rootView, id);
      if (convertDocuments == null) {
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

      // guidelineEnd and guidelineStart are camelCase resource ids, unlike the snake_case ids
      // around them. The field names follow the resource names as written.
      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.iv_file_search;
      ImageView ivFileSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivFileSearch == null) {
        break missingId;
      }

      id = R.id.main_guideline_top;
      Space mainGuidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (mainGuidelineTop == null) {
        break missingId;
      }

      id = R.id.merge_documents;
      LinearLayout mergeDocuments = ViewBindings.findChildViewById(rootView, id);
      if (mergeDocuments == null) {
        break missingId;
      }

      // Held as a RelativeLayout, so the element with this id must be that class or a subclass, or
      // the assignment from the generic lookup fails with ClassCastException.
      id = R.id.pdf_appbar_layout;
      RelativeLayout pdfAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (pdfAppbarLayout == null) {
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

      // Reached only when all seventeen lookups returned views. The root cast assumes the layout's
      // top element is a ConstraintLayout.
      return new FragmentDocumentBackupBinding((ConstraintLayout) rootView, allDocuments,
          convertDocuments, createDocuments, documentLocal, exportDocuments, guidelineEnd,
          guidelineStart, ivFileSearch, mainGuidelineTop, mergeDocuments, pdfAppbarLayout,
          picDocuments, picLine, recentDocuments, scannerDocuments, splitDocuments,
          systemDocuments);
    }
    // Example: with every row present but pic_line missing, the lookups pass through
    // pic_documents, id is left at R.id.pic_line, and the thrown message ends in id/pic_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
