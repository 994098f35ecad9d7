package pc2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 * A window of tabs, each showing a file or a text, with an optional Compare
 * button that shows where a team's output differs from the answer file.
 */
public class MultiFileViewer extends JFrame {

    private JTabbedPane tabs = new JTabbedPane();

    private JLabel informationLabel = new JLabel(" ");

    private JButton compareButton = new JButton("Compare");

    private String answerFileName;

    private String teamOutputFileName;

    public MultiFileViewer() {
        this("File Viewer");
    }

    public MultiFileViewer(String title) {
        super(title);
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                closeButton_ActionEvents();
            }
        });
        compareButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addTextPane("Compare", compare(answerFileName, teamOutputFileName));
            }
        });
        compareButton.setVisible(false);
        JPanel buttons = new JPanel();
        buttons.add(compareButton);
        buttons.add(closeButton);
        getContentPane().add(informationLabel, BorderLayout.NORTH);
        getContentPane().add(tabs, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(640, 480);
    }

    /**
     * Adds a tab with the file's contents.
     * @return false if the file is empty or cannot be read, and no tab is added.
     */
    public boolean addFilePane(String title, SerializedFile file) {
        if (file == null || file.getBuffer() == null || file.getBuffer().length == 0) {
            return false;
        }
        addTextPane(title, new String(file.getBuffer()));
        return true;
    }

    public boolean addFilePane(String title, String fileName) {
        return addFilePane(title, new SerializedFile(fileName));
    }

    public void addTextPane(String title, String text) {
        JTextArea area = new JTextArea(text);
        area.setEditable(false);
        area.setFont(new Font("Monospaced", Font.PLAIN, 12));
        area.setCaretPosition(0);
        tabs.addTab(title, new JScrollPane(area));
        tabs.setSelectedIndex(tabs.getTabCount() - 1);
    }

    /**
     * Shows a message in this window.
     */
    public void showMessage(String message) {
        setTitle("Message");
        setSize(480, 240);
        addTextPane("Message", message);
        setVisible(true);
    }

    public void setInformationLabelText(String text) {
        informationLabel.setText(text);
    }

    public void setCompareFileNames(String answerFile, String teamOutputFile) {
        answerFileName = answerFile;
        teamOutputFileName = teamOutputFile;
    }

    public void enableCompareButton(boolean enable) {
        compareButton.setVisible(enable);
    }

    public void setFullScreenHeight() {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        setSize(getWidth(), screen.height);
    }

    public void closeButton_ActionEvents() {
        dispose();
    }

    /**
     * @return the lines where the two files differ, or a note that they are the same.
     */
    static String compare(String answerFile, String teamOutputFile) {
        StringBuffer report = new StringBuffer();
        try {
            BufferedReader answer = new BufferedReader(new FileReader(answerFile));
            BufferedReader output = new BufferedReader(new FileReader(teamOutputFile));
            String a = answer.readLine();
            String o = output.readLine();
            for (int line = 1; a != null || o != null; line++) {
                if (a == null || !a.equals(o)) {
                    report.append("line " + line + ":\n  answer: " + (a == null ? "<end of file>" : a)
                            + "\n  output: " + (o == null ? "<end of file>" : o) + "\n");
                }
                a = answer.readLine();
                o = output.readLine();
            }
            answer.close();
            output.close();
        } catch (Exception e) {
            return "Could not compare " + answerFile + " and " + teamOutputFile + ": " + e.getMessage();
        }
        if (report.length() == 0) {
            return "The team's output and the answer file are the same.";
        }
        return "Differences (answer file " + answerFile + ", team output " + teamOutputFile + "):\n\n" + report;
    }
}
