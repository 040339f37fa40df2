/*
 * Shows one month as a grid of day numbers, Sunday to Saturday, under a month combo box, a year
 * text field and a year scroll bar, and yields the chosen day as a Calendar. The calendar field
 * holds the displayed year and month. tableData holds the grid, with 0 for an empty cell, and the
 * table model reads it. Changing the month or year runs update() to move calendar, then
 * buildTableData() to lay the month out again. getResult() runs update() on the current selection
 * and returns a new Calendar, or null when no day is chosen.
 */
package jp.sf.beanbinder.component.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class CalendarComponent extends JPanel {

  /**
   * Header order follows Calendar.DAY_OF_WEEK, where 1 is Sunday, so a header's index equals
   * DAY_OF_WEEK - 1, the first index into tableData.
   */
  private static final String[] columns = {
      "日",
      "月",
      "火",
      "水",
      "木",
      "金",
      "土",
  };

  /**
   * The combo box index equals Calendar.MONTH (0-based); update() adds 1 for the date string.
   */
  private static final String[] month = {
      "1月",
      "2月",
      "3月",
      "4月",
      "5月",
      "6月",
      "7月",
      "8月",
      "9月",
      "10月",
      "11月",
      "12月"
  };
  /**
   * Year and month shown in the grid; buildTableData() leaves it on the month's last day, and
   * update() restores it after a parse error.
   */
  private Calendar calendar = null;
  /**
   * Indexed [weekday column][week row], 7 by 6, with 0 marking a cell with no day.
   */
  private int[][] tableData;
  private JTable jTable;
  private JPanel jPanel;
  private JComboBox jComboBox;
  private JTextField jTextField;
  private JScrollBar jScrollBar;

  /**
   * Replaced by a new instance on each successful update(), so a caller's earlier result does not
   * follow later navigation.
   */
  private Calendar result = null;

  public Calendar getResult() {
    update();
    return result;
  }

  public JTable getCalendarTable() {
    return jTable;
  }

  public CalendarComponent() {
    this(Calendar.getInstance(Locale.JAPAN));
  }

  /**
   * @param initialCalendar 初期表示するカレンダー
   */
  public CalendarComponent(Calendar initialCalendar) {
    super();

    jTable = new JTable();
    this.setSize(200, 300);
    jTable.setBounds(0, 0, 200, 280);

    jTable.setShowGrid(true);
    jTable.setShowHorizontalLines(true);
    jTable.setShowVerticalLines(true);
    jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // selection
    jTable.setRowSelectionAllowed(false);
    jTable.setColumnSelectionAllowed(false);

    // resizing
    jTable.getTableHeader().setResizingAllowed(false);
    jTable.getTableHeader().setReorderingAllowed(false);

    jTextField = new JTextField();
    jTextField.setPreferredSize(new Dimension(50, 20));
    // Pressing Enter pushes the typed year into the scroll bar, whose listener redraws the grid;
    // non-numeric text is ignored.
    jTextField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try{
          jScrollBar.setValue(Integer.parseInt(jTextField.getText()));
        }catch(Exception ex){
        }
      }
    });

    jComboBox = new JComboBox<>(month);
    jComboBox.setPreferredSize(new Dimension(100, 20));
    // update() runs first so calendar moves to the picked month before buildTableData() reads it.
    jComboBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        update();
        buildTableData();
      }
    });

    jScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
    jScrollBar.setPreferredSize(new Dimension(25, 25));
    jScrollBar.setMinimum(1900);
    jScrollBar.setMaximum(9999);
    // The text is set before update() because update() parses the year from the text field, not
    // from the scroll bar.
    jScrollBar.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        jTextField.setText(e.getValue() + "");
        update();
        buildTableData();
      }
    });

    jPanel = new JPanel();
    jPanel.setSize(300, 100);
    jPanel.setLayout(new BorderLayout());

    jPanel.add(jComboBox, BorderLayout.WEST);
    jPanel.add(jTextField, BorderLayout.CENTER);
    jPanel.add(jScrollBar, BorderLayout.EAST);

    jTable.setDefaultRenderer(Object.class, new PlumMVCTableRenderer(this));
    jTable.setVisible(true);
    // A double-click only recomputes result; the grid is not rebuilt.
    jTable.addMouseListener(new MouseListener() {
      public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() >= 2) {
          update();
        }
      }

      public void mousePressed(MouseEvent e) {
      }

      public void mouseReleased(MouseEvent e) {
      }

      public void mouseEntered(MouseEvent e) {
      }

      public void mouseExited(MouseEvent e) {
      }
    });
    jTable.addKeyListener(new KeyListener() {
      public void keyTyped(KeyEvent e) {
        // keyTyped carries no key code, so compare the typed character
        if (e.getKeyChar() == ' '
            || e.getKeyChar() == '\n') {
          update();
        }
      }

      public void keyPressed(KeyEvent e) {
      }

      public void keyReleased(KeyEvent e) {
      }
    });

    setLayout(new BorderLayout());
    add(jPanel, BorderLayout.NORTH);
    add(new JScrollPane(jTable), BorderLayout.CENTER);
    setVisible(true);

    // initialize model
    this.calendar = initialCalendar;
    jScrollBar.setValue(calendar.get(Calendar.YEAR));
    jTextField.setText(jScrollBar.getValue() + "");
    jComboBox.setSelectedIndex(calendar.get(Calendar.MONTH));
    buildTableData();
  }

  /**
   * Example: if day 1 falls on Wednesday (DAY_OF_WEEK 4), it goes to tableData[3][0]. Days 2 to 4
   * fill columns 4 to 6 of row 0. After Saturday dow reaches 7, so row becomes 1 and day 5 lands
   * in tableData[0][1].
   */
  private void buildTableData() {

    // rowは6行固定
    tableData = new int[7][6];

    int firstDay = calendar.getActualMinimum(Calendar.DATE);
    int endDay = calendar.getActualMaximum(Calendar.DATE);

    // Moves calendar to day 1 to read which weekday the month starts on.
    Date temp = calendar.getTime();
    temp.setDate(firstDay);
    calendar.setTime(temp);
    int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

    // dow counts weekdays from day 1 only to decide when to start a new row; the column comes from
    // calendar itself.
    int dow = firstDayOfWeek;
    int row = 0;
    for (int i = firstDay; i <= endDay; i++) {
      temp = calendar.getTime();
      temp.setDate(i);
      calendar.setTime(temp);

      try{
        tableData[calendar.get(Calendar.DAY_OF_WEEK) - 1][row] = i;
      }catch(Exception e){
        System.out.println("ERROR:"+(calendar.get(Calendar.DAY_OF_WEEK) - 1)+"/"+row);
      }

      if (dow >= 7) {
        dow = 0;
        row++;
      }
      dow++;
    }

    // A new model is set on each rebuild; it reads owner.tableData on every paint, so it shows the
    // array just built.
    jTable.setModel(new CalendarTableModel(this));
    jTable.setRowSelectionInterval(0, 0);
    // Selects the cell holding day 1, at row 0 in its weekday column, so update() finds a
    // selection after each rebuild.
    jTable.setColumnSelectionInterval(firstDayOfWeek - 1, firstDayOfWeek - 1);


    jTable.updateUI();
    jTable.revalidate();
  }

  /**
   * Sets result from the selected cell, and moves calendar to the chosen year and month. result
   * stays null if nothing is selected or the cell is empty (0). On a parse error, calendar goes
   * back to its previous date.
   */
  private void update() {
    // Kept so the catch block can put calendar back if parsing fails.
    Date oldDate = calendar.getTime();
    result = null;
    try {
      if (jTable.getSelectedColumn() < 0) {
        return;
      }
      if (jTable.getSelectedRow() < 0) {
        return;
      }
      if(jComboBox.getSelectedIndex()<0){
        return;
      }
      int year = Integer.parseInt(jTextField.getText().trim());
      int month = jComboBox.getSelectedIndex() + 1;
      // Selected column is the weekday index and selected row is the week, matching tableData's
      // [column][row] order.
      int day = tableData[jTable.getSelectedColumn()][jTable.getSelectedRow()];
      // calendar moves to the chosen year and month even from an empty cell, and a day the month
      // lacks (the 31st in April) becomes its last day instead of rolling into the next month.
      calendar.set(year, month - 1, 1);
      day = Math.min(day, calendar.getActualMaximum(Calendar.DATE));

      if (day > 0) {
        // The date string has the form year/month/day with a 1-based month and is parsed by the
        // legacy Date constructor. result gets its own Calendar, separate from the field.
        calendar.setTime(new Date(year + "/" + month + "/" + day));
        result = Calendar.getInstance(Locale.JAPAN);
        result.setTime(new Date(year + "/" + month + "/" + day));
      }
    } catch (Exception e) {
      e.printStackTrace();
      calendar.setTime(oldDate);
    }
  }

  /**
   * Fixed grid of 7 columns and 6 rows with no cell editing; values come from the owner's
   * tableData.
   */
  private static class CalendarTableModel extends DefaultTableModel {
    final CalendarComponent owner;

    private CalendarTableModel(CalendarComponent owner) {
      this.owner = owner;
    }

    public int getColumnCount() {
      return CalendarComponent.columns.length;
    }

    public String getColumnName(int col) {
      return CalendarComponent.columns[col];
    }

    public int getRowCount() {
      return 6;
    }

    public Object getValueAt(int row, int col) {
      // Indices are swapped to [col][row]; 0 shows as an empty cell, and any other day is padded
      // to two digits, e.g. 7 becomes "07".
      if (owner.tableData[col][row] == 0) {
        return "";
      }
      DecimalFormat df = new DecimalFormat("00");
      return df.format(owner.tableData[col][row]);
    }
    public boolean isCellEditable(int row, int col) {
      return false;
    }
  }

  /**
   * Draws each cell as a centred label, using the table's selection colours when the cell is
   * selected or focused.
   */
  static class PlumMVCTableRenderer extends JLabel implements TableCellRenderer {
    final CalendarComponent owner;
    public PlumMVCTableRenderer(CalendarComponent owner) {
      this.owner = owner;
      setOpaque(true); // MUST do this for background to show up.
    }
    public Component getTableCellRendererComponent(
        JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
      if (isSelected || hasFocus) {
        setForeground(table.getSelectionForeground());
        super.setBackground(table.getSelectionBackground());
      } else {
        setForeground(table.getForeground());
        super.setBackground(table.getBackground());
      }
      setHorizontalAlignment(SwingConstants.CENTER);
      setFont(table.getFont());
      setText((value == null) ? "" : value.toString());
      return this;
    }
  }

}
