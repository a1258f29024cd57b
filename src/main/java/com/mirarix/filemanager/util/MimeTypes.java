package com.mirarix.filemanager.util;

import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.Map;

public class MimeTypes  { 
    private Map<String, String> mMimeTypes;

    public MimeTypes() {
        mMimeTypes = new HashMap<String, String>();

    }

    public void put(String type, String extension) {
        
        // Always put it in lower case (quasi case-insensitive)
        extension = extension.toLowerCase();
        
        mMimeTypes.put(extension, type);
    }
    
    /**
     * 
     * @param file_path
     * @return The mime type or null.
     */
    public String getMimeType(String file_path) {
    	String mime_type = null;
    	String extension = FileUtils.getExtension(file_path);
    	// substring(1) drops the first character, expected to be the dot; an empty extension skips
    	// the platform lookup.
    	if( extension.length() > 0) {
	    	/**
			 * Get the file mime type.
			 */
	    	MimeTypeMap mime = MimeTypeMap.getSingleton();
	    	mime_type = mime.getMimeTypeFromExtension(extension.substring(1));
	    	if (mime_type != null)
	    		return mime_type;
    	}
    	
    	// Falls back to entries added through put, keyed by lower-cased extension; null when
    	// neither source knows it.
    	extension = extension.toLowerCase();
        mime_type = mMimeTypes.get(extension);
        
        return mime_type;
    }
}
