/*
 * Holds only carousel_text, a list of plain text strings.
 */
package vip.hqq.shenpi.bean;

import java.util.List;

public class Carousel {
    public List<String> carousel_text;
}
