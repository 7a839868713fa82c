/*
 * Holds mutable state for one reader session and turns it into JSON with Gson. The fields cover
 * page layout (count, index, rows, columns), view state (width, height, zoom, rotation, scrollY),
 * a title, a source path and three string lists. They also hold references to a Descriptor, a
 * DocumentSummary and a ReaderSettings, all stored and returned as given with no checks. A static
 * toggled flag, read by DocumentBannerView and JsBridge, is flipped by each constructor call while
 * Logger.loopBreakFlag is nonzero.
 */
package com.synedor.document.officereader.banner;

import com.synedor.document.officereader.config.Descriptor;
import com.synedor.document.officereader.config.DocumentSummary;
import com.synedor.document.officereader.config.Logger;
import com.synedor.document.officereader.listeners.ReaderSettings;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ReaderSession
{
    private ReaderSettings cache;

    /**
     * The flag is public and not volatile, so any class may write it. After an even number of
     * flips it is back at its start value; for example, two sessions built while
     * Logger.loopBreakFlag is 1 leave it false.
     */
    public static boolean toggled = false;



    /**
     * The three lists start empty, but their setters accept any list, null included, and the
     * getters hand back that same instance, so callers share it.
     */
    private ArrayList<String> imagePaths = new ArrayList();

    private ArrayList<String> linkPaths = new ArrayList();
    private DocumentSummary layoutInfo;

    private int pageCount;

    private int pageIndex;

    private ArrayList<String> tagPaths = new ArrayList();

    private int zoom;

    private int rotation = 0;

    private int columns;

    /**
     * title starts empty while sourcePath stays null until set, and rotation, width and height
     * start at 0 like the other ints.
     */
    private String title = "";

    public ReaderSession()
    {
        if (Logger.loopBreakFlag != 0)
        {
            toggled = !toggled;
        }
    }

    private Descriptor document;

    private int height = 0;

    private int rows;

    private String sourcePath;

    private int scrollY;

    private int width = 0;

    public int getWidth()
    {
        return this.width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public void setCache(ReaderSettings cache)
    {
        this.cache = cache;
    }

    public void setDocument(Descriptor document)
    {
        this.document = document;
    }

    public void setLayoutInfo(DocumentSummary layoutInfo)
    {
        this.layoutInfo = layoutInfo;
    }

    public void setSourcePath(String sourcePath)
    {
        this.sourcePath = sourcePath;
    }

    public void setImagePaths(ArrayList<String> imagePaths)
    {
        this.imagePaths = imagePaths;
    }

    public int getHeight()
    {
        return this.height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setTagPaths(ArrayList<String> tagPaths)
    {
        this.tagPaths = tagPaths;
    }

    public ArrayList<String> getImagePaths()
    {
        return this.imagePaths;
    }

    public void setPageCount(int pageCount)
    {
        this.pageCount = pageCount;
    }

    public void setLinkPaths(ArrayList<String> linkPaths)
    {
        this.linkPaths = linkPaths;
    }

    public ArrayList<String> getTagPaths()
    {
        return this.tagPaths;
    }

    public void setRotation(int rotation)
    {
        this.rotation = rotation;
    }

    public String getSourcePath()
    {
        return this.sourcePath;
    }

    public void setScrollY(int scrollY)
    {
        this.scrollY = scrollY;
    }

    public ArrayList<String> getLinkPaths()
    {
        return this.linkPaths;
    }

    public void setPageIndex(int pageIndex)
    {
        this.pageIndex = pageIndex;
    }

    public int getPageCount()
    {
        return this.pageCount;
    }

    public void setColumns(int columns)
    {
        this.columns = columns;
    }

    public String getTitle()
    {
        return this.title;
    }

    public void setRows(int rows)
    {
        this.rows = rows;
    }

    public int getRotation()
    {
        return this.rotation;
    }

    public void setZoom(int zoom)
    {
        this.zoom = zoom;
    }

    public int getScrollY()
    {
        return this.scrollY;
    }

    public Descriptor getDocument()
    {
        return this.document;
    }

    public int getPageIndex()
    {
        return this.pageIndex;
    }

    public int getColumns()
    {
        return this.columns;
    }

    public int getRows()
    {
        return this.rows;
    }

    public int getZoom()
    {
        return this.zoom;
    }

    public DocumentSummary getLayoutInfo()
    {
        return this.layoutInfo;
    }

    public ReaderSettings getCache()
    {
        return this.cache;
    }

    public String toJson()
    {
        String json = null;

        try
        {
            // Gson reads instance fields reflectively, including the nested cache, document and
            // layoutInfo, and by default leaves out the static toggled flag.
            json = new Gson().toJson(this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Null comes back when Gson throws, since the exception is only printed.
        return json;
    }
}
