/*
 * Plain serializable holder of five public String fields, read and written directly.
 */
package com.landetec.epwp.entities;

import java.io.Serializable;

public class RepeatContentEntity implements Serializable {
    public String id;
    public String app_name;
    public String repeat_title;
    public String repeat_content;
    public String img_url;
}
