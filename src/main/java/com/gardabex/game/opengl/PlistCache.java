/*
 * Parses sprite-atlas plist XML into one shared, name-keyed table of frame rectangles.
 * initPlistInfos builds the atlas and config paths and calls parseConf. parseConf reads the atlas
 * size into a single ImageInfo, then parseItemInfo records one PlistItemInfo per frame, and every
 * frame of that file points at the same ImageInfo. Values are picked by their position among child
 * elements, not by key name, so the plist layout must match the expected order.
 */
package com.gardabex.game.opengl;

import com.gardabex.game.util.XMLUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Imageinfo的Cache.
 */
public class PlistCache {
    /**
     * Per-atlas state shared by all of its frames; textureId and isLoaded are filled in later by
     * PlistTexture.
     */
    public static class ImageInfo {
        public int resolutionId;
        public int folderId;
        public int textureId;
        public int totalWidth;
        public int totalHeight;
        public String fileFullPath;
        public boolean isLoaded;
    }

    /**
     * One frame: x, y, width and height locate the trimmed image in the atlas, while the offsets
     * and original size place it inside the untrimmed frame.
     */
    public static class PlistItemInfo {
        public String itemName;

        public ImageInfo imageInfo;

        public int x;
        public int y;
        public int width;
        public int height;

        public float offsetX;
        public float offsetY;
        public int originalWidth;
        public int originalHeight;
    }

    public static PlistCache INSTANCE = new PlistCache();
    /**
     * Keyed by frame name across every parsed file, so a repeated name replaces the earlier entry.
     */
    private HashMap<String, PlistItemInfo> _Itemcache = new HashMap<String, PlistCache.PlistItemInfo>();

    /**
     * Returns direct child elements only, filtered by tag name, or all of them when tagName is
     * null; text and comment nodes are skipped.
     */
    private ArrayList<Element> findElement(Element parent, String tagName) {
        ArrayList<Element> result = new ArrayList<Element>();
        NodeList nodeList = parent.getChildNodes();
        int nodeListLen = nodeList.getLength();
        Node node;
        Element ele;
        for (int i = 0; i < nodeListLen; i++) {
            node = nodeList.item(i);
            if (node instanceof Element) {
                ele = (Element) node;
                if (tagName != null) {
                    if (tagName.equals(ele.getTagName())) {
                        result.add(ele);
                    }
                } else {
                    result.add(ele);
                }
            }
        }
        return result;
    }

    private ImageInfo getImageInfo(Element parent) {
        ImageInfo imageInfo = new ImageInfo();
        ArrayList<Element> result = findElement(parent, null);
        String width;
        String height;
        // 宽和高的键可能以任意顺序出现.
        if (getTextData(result.get(0)).equals("width")) {
            width = getTextData(result.get(1));
            height = getTextData(result.get(3));
        } else {
            width = getTextData(result.get(3));
            height = getTextData(result.get(1));
        }
        // Given the children height, 512, width, 256, the else branch above yields width 256 and
        // height 512; non-numeric text throws NumberFormatException.
        imageInfo.totalWidth = Integer.parseInt(width);
        imageInfo.totalHeight = Integer.parseInt(height);
        return imageInfo;
    }

    /**
     * Concatenates the trimmed text children, so an element with no text yields an empty string.
     */
    private String getTextData(Element parent) {
        NodeList nodeList = parent.getChildNodes();
        String result = "";
        int nodeListLen = nodeList.getLength();
        Node node;
        for (int i = 0; i < nodeListLen; i++) {
            node = nodeList.item(i);
            if (node instanceof Text) {
                result += ((Text) node).getData().trim();
            }
        }
        return result;
    }

    private void parseConf(String confFileName, String fullImageName, int resolutionId, int folderId) {
        try {
            Document valDoc = XMLUtil.openDocument(confFileName);
            Element dict = valDoc.getDocumentElement();
            // The root's first dict is the top-level dictionary. Among its nested dicts, the first
            // must hold the atlas size and the second the frames.
            ArrayList<Element> result = findElement(dict, "dict");
            Element targetDict = result.get(0);
            result = findElement(targetDict, "dict");
            ImageInfo imageInfo = getImageInfo(result.get(0));
            imageInfo.fileFullPath = fullImageName;
            imageInfo.resolutionId = resolutionId;
            imageInfo.folderId = folderId;

            Element frames = result.get(1);
            parseItemInfo(frames, imageInfo);
        } catch (Exception e) {
            // Any parse or I/O failure is rethrown as an Error, which the catch in initPlistInfos
            // does not intercept because it catches only Exception.
            throw new Error(e);
        }
    }

    private void parseItemInfo(Element frames, ImageInfo imageInfo) {
        ArrayList<Element> result = findElement(frames, null);
        int len = result.size();
        Element item;
        Element dict;
        // Children alternate between a name key and a frame dict, so they are walked in pairs; an
        // odd count makes result.get(i + 1) throw.
        for (int i = 0; i < len; i += 2) {
            PlistItemInfo itemInfo = new PlistItemInfo();
            itemInfo.imageInfo = imageInfo;

            item = result.get(i);
            itemInfo.itemName = getTextData(item);
            dict = result.get(i + 1);
            ArrayList<Element> dictresult = findElement(dict, null);
            // Inside a frame dict, the values sit at odd indexes 1 to 15 in the fixed order x, y,
            // width, height, offsetX, offsetY, originalWidth, originalHeight; the key names are
            // never checked.
            itemInfo.x = Integer.parseInt(getTextData(dictresult.get(1)));
            itemInfo.y = Integer.parseInt(getTextData(dictresult.get(3)));
            itemInfo.width = Integer.parseInt(getTextData(dictresult.get(5)));
            itemInfo.height = Integer.parseInt(getTextData(dictresult.get(7)));

            itemInfo.offsetX = Float.parseFloat(getTextData(dictresult.get(9)));
            itemInfo.offsetY = Float.parseFloat(getTextData(dictresult.get(11)));
            itemInfo.originalWidth = Integer.parseInt(getTextData(dictresult.get(13)));
            itemInfo.originalHeight = Integer.parseInt(getTextData(dictresult.get(15)));
            _Itemcache.put(itemInfo.itemName, itemInfo);
        }
    }

    public PlistItemInfo get(String itemName) {
        return _Itemcache.get(itemName);
    }

    public void initPlistInfos(AbstractGLTextures textures, int resolutionId, int folderId,
                               String imageName, String confName) {
        try {
            // Both files are looked up in the plist subfolder of the folder for this resolution
            // and folder id.
            String imgFullName = textures.getFolder(resolutionId, folderId) + "plist/" + imageName;
            String confFullName = textures.getFolder(resolutionId, folderId) + "plist/" + confName;
            parseConf(confFullName, imgFullName, resolutionId, folderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
