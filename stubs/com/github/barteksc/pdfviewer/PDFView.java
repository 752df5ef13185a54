package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the PDF renderer (com.github.barteksc android-pdf-viewer), which no registry
 * serves and whose native renderer cannot run here. It draws nothing: load() opens the asset
 * with PDFBox for the page count and the first page's size; zoom, position and fit-to-width are
 * kept as set.
 */
public class PDFView extends View {
    private boolean fitToWidth;
    private float zoom = 1f;
    private float x;
    private float y;
    private int pageCount;
    private float pageWidth;
    private float pageHeight;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void fitToWidth() {
        fitToWidth = true;
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public void zoomTo(float zoom) {
        this.zoom = zoom;
    }

    public void moveTo(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * The first page's width once the page is fitted inside this view, keeping its aspect ratio.
     */
    public float getOptimalPageWidth() {
        float scale = Math.min(getWidth() / pageWidth, getHeight() / pageHeight);
        return pageWidth * scale;
    }

    public class Configurator {
        private final String assetName;
        private OnLoadCompleteListener onLoad;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public void load() {
            try (InputStream in = getContext().getAssets().open(assetName);
                 PDDocument document = Loader.loadPDF(in.readAllBytes())) {
                PDRectangle firstPage = document.getPage(0).getMediaBox();
                pageCount = document.getNumberOfPages();
                pageWidth = firstPage.getWidth();
                pageHeight = firstPage.getHeight();
            } catch (IOException e) {
                throw new IllegalStateException("Cannot load PDF asset " + assetName, e);
            }
            if (onLoad != null) {
                onLoad.loadComplete(pageCount);
            }
        }
    }
}
