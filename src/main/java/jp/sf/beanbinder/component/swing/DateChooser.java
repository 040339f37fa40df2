/*
 * Modal, always-on-top dialog that wraps a CalendarComponent with OK and Cancel buttons and keeps
 * the picked date. The constructor builds the UI and then shows the dialog modally, so it returns
 * only once the dialog is closed. getResult() then gives the chosen Calendar, or null after
 * Cancel, after closing any other way, or when no day was picked.
 */
package jp.sf.beanbinder.component.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * CalendarComponentで年月日を選択するモーダルダイアログ。
 */
public class DateChooser extends JDialog {

  /**
   * Its table gets this dialog's key and mouse listeners in addition to the component's own
   * listeners.
   */
  private CalendarComponent calendar;

  private JPanel jPanel;
  /**
   * Non-null only when an accept action (OK, space or double-click) found a day and disposed the
   * dialog.
   */
  private Calendar result = null;

  public DateChooser() {
      this(Calendar.getInstance(Locale.JAPAN));
  }

  public DateChooser(Calendar c) {
    jPanel = new JPanel();
    jPanel.setLayout(new BorderLayout());
    // Empty label used only as a 60-pixel spacer left of the buttons.
    JLabel label = new JLabel();
    label.setPreferredSize(new Dimension(60, 20));

    jPanel.add(label, BorderLayout.WEST);

    JButton okButton = new JButton("決定");
    JButton cancelButton = new JButton("キャンセル");

    jPanel.add(okButton, BorderLayout.CENTER);
    jPanel.add(cancelButton, BorderLayout.EAST);

    setAlwaysOnTop(true);
    // When no day is selected, getResult() returns null and the dialog stays open.
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
      	result = calendar.getResult();
        if (result != null) {
          dispose();
        }
      }
    });

    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
      	result = null;
      	dispose();
      }
    });

    setTitle("日付選択ダイアログ");
    this.setSize(250, 170);
    this.setLayout(new BorderLayout());

    calendar = new CalendarComponent(c);
    add(calendar, BorderLayout.NORTH);
    add(jPanel, BorderLayout.CENTER);

    // Pressing space accepts the selected day; Enter is handled only by the component's own
    // listener.
    calendar.getCalendarTable().addKeyListener(new KeyListener() {
      public void keyTyped(KeyEvent evt) {
        if (evt.getKeyChar() == ' ') {
          result = calendar.getResult();
          if (result != null) {
            dispose();
          }
        }
      }

      public void keyPressed(KeyEvent evt) {
      }

      public void keyReleased(KeyEvent evt) {
      }
    });

    // A double-click on a day accepts it, the same as OK.
    calendar.getCalendarTable().addMouseListener(new MouseListener() {
      public void mouseClicked(MouseEvent evt) {
        if (evt.getClickCount() >= 2) {
          result = calendar.getResult();
          if (result != null) {
            dispose();
          }
        }
      }

      public void mousePressed(MouseEvent evt) {
      }

      public void mouseReleased(MouseEvent evt) {
      }

      public void mouseEntered(MouseEvent evt) {
      }

      public void mouseExited(MouseEvent evt) {
      }

    });

    // Modality must be set before setVisible(true), which then blocks until the dialog is
    // disposed.
    this.setModal(true);
    this.setVisible(true);

  }

  public Calendar getResult() {
  	return result;
  }

}
