/*
 * Plain holder for one listed video. All fields are display-ready strings, and path is the file
 * VideoAdapter loads and opens.
 */
package app.gallery.model;

public class VideoItem {
    public String name;
    public String size;
    public String path;
    public String date;
    public String duration;

    public VideoItem(String name, String size, String path, String date, String duration) {
        this.name = name;
        this.size = size;
        this.path = path;
        this.date = date;
        this.duration = duration;
    }
}
