package com.landetec.epwp.entities;

import java.io.Serializable;

/**
 * Serializable holder; status starts at 0 and base64 starts empty rather than null.
 */
public class UploadData implements Serializable {
    /**
     * Fixed at 1L so the serialized form's version id does not depend on computed defaults.
     */
    private static final long serialVersionUID = 1L;
    public String path;
    public int status = 0;
    public String base64 = "";
    public String url;
    public String id;
}
