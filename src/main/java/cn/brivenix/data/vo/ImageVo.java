/*
 * Response data for the activity-image call: Body lists the image entries, and HomeFragment shows
 * each coverImg in its carousel and opens url_address when that image is tapped.
 */
package cn.brivenix.data.vo;

import java.util.ArrayList;

public class ImageVo extends BaseVo{

    public ArrayList<Image> Body;

    public class Image {
        public String actId;
        public String coverImg;
        public String url_address;

        @Override
        public String toString() {
            return "Image{" +
                    "actId='" + actId + '\'' +
                    ", coverImg='" + coverImg + '\'' +
                    ", url_address='" + url_address + '\'' +
                    '}';
        }
    }
}
