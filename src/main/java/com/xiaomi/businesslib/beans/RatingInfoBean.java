package com.xiaomi.businesslib.beans;

import java.io.Serializable;

/** A media item's rating: the score shown as text. */
public class RatingInfoBean implements Serializable {
    public String value;
}
