/*
 * Panel that loads an image from a file path and draws it stretched over the whole panel; an empty
 * or null path shows nothing.
 */
package jp.sf.beanbinder.component.swing;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * 画像ファイルのパスを指定して、その画像を大きさに合わせて表示するパネル。
 */
public class PictureBox extends JPanel {

  private String imagePath = "";

  /**
   * Null for an empty path.
   */
  private Image image;

  public String getImagePath() {
    return imagePath;
  }

  /**
   * @param imagePath 画像ファイルのパス。空文字なら何も表示しない
   */
  public void setImagePath(String imagePath) {
    this.imagePath = imagePath;
    // The image is loaded here, once per path change, so painting only draws the stored image.
    image = (imagePath == null || imagePath.length() == 0) ? null : new ImageIcon(imagePath).getImage();
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (image != null) {
      // The image is scaled to the panel's current width and height, so its aspect ratio is not
      // kept.
      g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
    }
  }

}
