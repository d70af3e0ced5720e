/*
 * Runs a timed multiple-choice exam window in Swing. A static question map, filled by
 * QuestionLoader, is shown one entry at a time, and the learner's picks go into the answers map,
 * keyed by the zero-based question index as a string. Next, previous and the page selector each
 * store the current pick before moving, then restore any stored pick for the target question.
 * Level buttons and menu items reload a question set through loadQuestions, which also resets the
 * timer, the answers and the index. At start-up main checks a key file against a machine code and
 * then either unlocks every level or runs a restricted mode with one level.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

/**
 * The frame overrides setVisible so that it toggles only the six answer buttons, so main calls
 * show() to display the window. The private handlers are reached from anonymous listeners through
 * the static call* forwarders at the end of the class.
 */
public class MainFrmae extends JFrame{

    /**
     * Maps a question index as a string, such as "3", to the chosen option as a string: "0" to "4"
     * for the five answer buttons and "5" for no answer. Every path that starts a session or a
     * question set clears it.
     */
    public HashMap answers;
    /**
     * Static and replaced by each loadQuestions call; keys are "0", "1" and so on, and values are
     * cast to ProductInfo. A key with no entry is how navigation detects that it has gone past
     * either end.
     */
    public static HashMap questions;
    /**
     * Zero-based position in questions; the counter label shows this value plus one.
     */
    public static int questionIndex;
    /**
     * Option code for the current question: 0 to 4 match the five answer buttons in order, and 5
     * means the no-answer button.
     */
    public static int selectedOption = 5;
    public static Vector sessionItems;
   
    //components
    private JMenu fileMenu;
    /**
     * Groups all six answer radio buttons so that selecting one deselects the others; it is filled
     * in the constructor.
     */
    private ButtonGroup answerGroup;
    private JButton nextButton;
    private JButton previousButton;
    private JButton submitButton;
    private JLabel counterLabel;
    private JLabel questionLabel;
    private JMenu optionsMenu;
    private JMenu externalMenu;
    private JMenuBar menuBar;
    private JMenuItem newSessionItem;
    private JMenuItem exitItem;
    private JMenuItem aboutItem;
    private JMenuItem launchItem;
    private JMenuItem levelOneItem;
    private JMenuItem levelTwoItem;
    private JMenuItem levelThreeItem;
    private JMenuItem levelFourItem;
    private JMenuItem levelFiveItem;
    private JPanel centerPanel;
    private JPanel answerPanel;
    private JPanel controlPanel;
    private JPanel mainPanel;
    private JPanel levelPanel;
    private JRadioButton optionOneButton;
    private JRadioButton optionTwoButton;
    private JRadioButton optionThreeButton;
    private JRadioButton optionFourButton;
    private JRadioButton optionFiveButton;
    private JRadioButton noOptionButton;
    private JButton spareButtonOne;
    private JButton spareButtonTwo;
    /**
     * Scratch value that showAboutFrame and showInfoDialog overwrite with their own derived
     * positions, so it does not always hold the raw screen size.
     */
    public Dimension screenSize;
    public GridBagConstraints gridConstraints;
    public TimerPanel timerPanel;
    /**
     * Background that marks the active level button; the level handlers compare each button's
     * background against it with equals to decide whether that level is already loaded.
     */
    public Color selectedColor = new Color(103,167,0);
    public JFrame aboutFrame = new JFrame(Dialogs.text(""));
    public JDialog infoDialog = new JDialog(this,Dialogs.text(""));
    public JDialog secondDialog = new JDialog(this,Dialogs.text(""));
    public JButton levelOneButton;
    public JButton levelTwoButton;
    public JButton levelThreeButton;
    public JButton levelFourButton;
    public JButton levelFiveButton;
    public JButton levelSixButton;
    /**
     * Holds the page numbers 1 to 70, so its selected index equals the page number minus one.
     */
    private JComboBox <Integer> pageComboBox;
    public StatusPanel extraHelper;


    /** Creates new form MainFrmae */
    public MainFrmae() {
        // The answers map is created here because every navigation handler and loadQuestions write
        // to it.
        answers = new HashMap();
        // Must run before the grouping below, because it creates both the radio buttons and
        // answerGroup.
        initComponents();
        //add to button group
        answerGroup.add(optionOneButton);
        answerGroup.add(optionTwoButton);
        answerGroup.add(optionThreeButton);
        answerGroup.add(optionFourButton);
        answerGroup.add(optionFiveButton);
        answerGroup.add(noOptionButton);
    }

    /**
     * Prefixes the one-based number with a text from Dialogs; callers pass questionIndex + 1.
     */
    public void showQuestionNumber(int questionNumber) {
        counterLabel.setText(Dialogs.text("")+Integer.toString(questionNumber));
    }
    /**
     * Restarts the current question set without reloading it: timer, index, pick and answers
     * return to their starting values, and the results dialog is hidden and cleared.
     */
    public void resetSession() {
        // The isVisible check avoids reopening the info dialog while it is already on screen.
        if(!infoDialog.isVisible()) {
            showInfoDialog();
        }
        resetTimer();
        questionIndex = 0;
        selectedOption = 5;
        answers.clear();
        // Hides any results dialog from a previous submit, then clears its content so the next
        // submit starts from an empty dialog.
        Dialogs.getDialog().setVisible(false);
        Dialogs.clear();
        // Re-enabling submit also re-enables the end-of-list prompt in goToNextQuestion, which is
        // guarded by the same button state.
        submitButton.setEnabled(true);
        showQuestion();
        // Code 5 selects the no-answer button, matching selectedOption = 5 set above.
        this.setOptionSelected(5,true);
    }
    /**
     * Shows the question at questionIndex without saving or restoring any answer. Callers set
     * questionIndex and selectedOption first.
     */
    public void showQuestion() {
        // Calls the overridden setVisible, so this hides all six answer buttons; the loop below
        // re-shows one button per option the question has.
        this.setVisible(false);
        // Keys are strings, so the int index is converted before the lookup. A missing key yields
        // null and takes the else branch.
        ProductInfo question = (ProductInfo)questions.get(Integer.toString(questionIndex));
        try {
            if(question !=null ) {                
                questionLabel.setText(Dialogs.text("")+question.getSerial().replaceAll(Dialogs.text(""),Dialogs.text(""))+Dialogs.text(""));
                questionLabel.setIcon(new ImageIcon(question.getLabel()));
                showQuestionNumber(questionIndex+1);
                questionLabel.setText(Dialogs.text("")+question.getSerial().replaceAll(Dialogs.text(""),Dialogs.text(""))+Dialogs.text(""));
                questionLabel.setIcon(new ImageIcon(question.getLabel()));
                Vector options = question.getItems();
                this.setVisible(false);
                // Only options 0 to 4 have a button; the switch ignores any option beyond the
                // fifth. With fewer options, the unused buttons stay hidden from the
                // setVisible(false) call above.
                for(int index = 0; index<options.size();index++) {
                    switch(index) {
                        case 0:
                            optionOneButton.setText(Dialogs.text("")+options.get(0).toString().replaceAll(Dialogs.text(""),Dialogs.text("")).replaceAll(Dialogs.text(""),Dialogs.text(""))+Dialogs.text(""));
                            optionOneButton.setVisible(true);
                            break;
                        case 1:
                            optionTwoButton.setText(Dialogs.text("")+options.get(1).toString().replaceAll(Dialogs.text(""),Dialogs.text("")).replaceAll(Dialogs.text(""),Dialogs.text(""))+Dialogs.text(""));
                            optionTwoButton.setVisible(true);
                            break;
                        case 2:
                            optionThreeButton.setText(Dialogs.text("")+options.get(2).toString().replaceAll(Dialogs.text(""),Dialogs.text("")).replaceAll(Dialogs.text(""),Dialogs.text(""))+Dialogs.text(""));
                            optionThreeButton.setVisible(true);
                            break;
                        case 3:
                            optionFourButton.setText(Dialogs.text("")+options.get(3).toString().replaceAll(Dialogs.text(""),Dialogs.text("")).replaceAll(Dialogs.text(""),Dialogs.text(""))+Dialogs.text(""));
                            optionFourButton.setVisible(true);
                            break;
                        case 4:
                            optionFiveButton.setText(Dialogs.text("")+options.get(4).toString().replaceAll(Dialogs.text(""),Dialogs.text("")).replaceAll(Dialogs.text(""),Dialogs.text(""))+Dialogs.text(""));
                            optionFiveButton.setVisible(true);
                            break;
                    }
                }
            }else {
                // The no-question path shows a yes/no dialog and ignores the answer. It then steps
                // the index back by one, so an empty set leaves questionIndex at -1.
                JOptionPane.showConfirmDialog(this,Dialogs.text(""),Dialogs.text(""),JOptionPane.YES_NO_OPTION);
                questionIndex--;                    
            }
        }catch(Exception ex) {
            ex.printStackTrace();
            System.exit(0);
        }

    }
    @SuppressWarnings("unchecked")     
    private final void initComponents() {
        answerGroup = new ButtonGroup();
        counterLabel = new JLabel();
        questionLabel = new JLabel();
        centerPanel = new JPanel();
        centerPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        answerPanel = new JPanel();
        optionOneButton = new JRadioButton();
        optionTwoButton = new JRadioButton();
        optionThreeButton = new JRadioButton();
        optionFourButton = new JRadioButton();
        optionFiveButton = new JRadioButton();
        noOptionButton = new JRadioButton();
        controlPanel = new JPanel();
        controlPanel.setBackground(new Color(140,148,208));
        mainPanel = new JPanel();
        mainPanel.setBackground(new Color(140,148,208));
        nextButton = new JButton();
        previousButton = new JButton();
        submitButton = new JButton();
        spareButtonOne = new JButton();
        spareButtonTwo = new JButton();
        menuBar = new JMenuBar();
        fileMenu = new JMenu();
        newSessionItem = new JMenuItem();
        exitItem = new JMenuItem();
        optionsMenu = new JMenu();
        aboutItem = new JMenuItem();
        launchItem = new JMenuItem();
        externalMenu = new JMenu(Dialogs.text(""));
        levelOneItem = new JMenuItem(new ImageIcon(Dialogs.text("")));
        levelOneItem.setBackground(new Color(140,148,208));
        // The menu items call the same level methods as the circle buttons but skip the "already
        // selected" check, so they always reload the set.
        levelOneItem.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				System.out.println(Dialogs.text(""));
				MainFrmae.callSelectLevelOne(MainFrmae.this, e);
			}
		});
        levelTwoItem = new JMenuItem(new ImageIcon(Dialogs.text("")));
        levelTwoItem.setBackground(Color.ORANGE);
        levelTwoItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				System.out.println(Dialogs.text(""));
				MainFrmae.callSelectLevelTwo(MainFrmae.this, e);
			}
		});
        levelThreeItem = new JMenuItem(new ImageIcon(Dialogs.text("")));
        levelThreeItem.setBackground(Color.ORANGE);
        levelThreeItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				System.out.println(Dialogs.text(""));
				MainFrmae.callSelectLevelThree(MainFrmae.this, e);
			}
		});
        levelFourItem = new JMenuItem(new ImageIcon(Dialogs.text("")));
        levelFourItem.setBackground(Color.ORANGE);
        levelFourItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				System.out.println(Dialogs.text(""));
				MainFrmae.callSelectLevelFour(MainFrmae.this, e);
			}
		});
        levelFiveItem = new JMenuItem(new ImageIcon(Dialogs.text("")));
        levelFiveItem.setBackground(Color.ORANGE);
        levelFiveItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				System.out.println(Dialogs.text(""));
				MainFrmae.callSelectLevelFive(MainFrmae.this, e);
			}
		});

        setTitle(Dialogs.text(""));
        setIconImage(Toolkit.getDefaultToolkit().getImage(Dialogs.text("")));
        // Closing the window always ends the process through exitOnWindowClosing.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                MainFrmae.callExitOnWindowClosing(MainFrmae.this, evt);
            }
        });

        // Row 0 of this grid holds the level buttons in columns 2 to 7, in the order six, one,
        // two, three, four, five. The timer goes in column 9 later in this method.
        levelPanel = new JPanel(new GridBagLayout());
        gridConstraints = new GridBagConstraints();
        gridConstraints.fill = GridBagConstraints.HORIZONTAL;    
        gridConstraints.weightx = 0.5;           
        levelPanel.setBackground(new Color(140,148,208));
        levelTwoButton = new CircleButton(Dialogs.text(""));
        levelTwoButton.setToolTipText(Dialogs.text(""));
        levelTwoButton.setBackground(new Color(103,167,227));
        // If this level is not yet highlighted, it switches to it. Otherwise it asks for
        // confirmation and restarts the same set through resetSession. OK_OPTION and YES_OPTION
        // share the value 0, so "yes" triggers the reset.
        levelTwoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if(!selectedColor.equals(levelTwoButton.getBackground())) {
                    System.out.println(Dialogs.text(""));
                    MainFrmae.callSelectLevelTwo(MainFrmae.this, evt);
                }else {
                    JOptionPane p = new JOptionPane(Dialogs.text(""),JOptionPane.ERROR_MESSAGE);
                    int option = JOptionPane.showConfirmDialog(null, Dialogs.text(""), Dialogs.text(""), JOptionPane.YES_NO_OPTION);
                    if(option == JOptionPane.OK_OPTION){
                        resetSession();
                    }
                }
            }
        });
        levelOneButton = new CircleButton(Dialogs.text(""));
        levelOneButton.setToolTipText(Dialogs.text(""));
        levelOneButton.setBackground(new Color(103,167,227));
        // Same pattern as the level two handler: switch when not highlighted, otherwise confirm
        // and reset.
        levelOneButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
                            
                            
                            if(!selectedColor.equals(levelOneButton.getBackground())) {
				MainFrmae.callSelectLevelOne(MainFrmae.this, e);
                                System.out.println(Dialogs.text("")+selectedColor);
                            }else {
                                JOptionPane p = new JOptionPane(Dialogs.text(""),JOptionPane.ERROR_MESSAGE);
                                int option = JOptionPane.showConfirmDialog(null, Dialogs.text(""), Dialogs.text(""), JOptionPane.YES_NO_OPTION);
                                if(option==JOptionPane.OK_OPTION){
                                    resetSession();
                                }
                            }
			}
		});
        levelThreeButton = new CircleButton(Dialogs.text(""));
        levelThreeButton.setToolTipText(Dialogs.text(""));
        levelThreeButton.setBackground(new Color(103,167,227));
        // Same switch-or-reset pattern for level three.
        levelThreeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
                            if(!selectedColor.equals(levelThreeButton.getBackground())) {
				System.out.println(Dialogs.text(""));
				MainFrmae.callSelectLevelThree(MainFrmae.this, e);
                            }else {
                                JOptionPane p = new JOptionPane(Dialogs.text(""),JOptionPane.ERROR_MESSAGE);
                                int option = JOptionPane.showConfirmDialog(null, Dialogs.text(""), Dialogs.text(""), JOptionPane.YES_NO_OPTION);
                                if(option==JOptionPane.OK_OPTION){
                                    resetSession();
                                }
                            }
			}
		});
        levelFourButton = new CircleButton(Dialogs.text(""));
        levelFourButton.setToolTipText(Dialogs.text(""));
        levelFourButton.setBackground(new Color(103,167,227));
        // Same switch-or-reset pattern for level four.
        levelFourButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(!selectedColor.equals(levelFourButton.getBackground())) {
                                    System.out.println(Dialogs.text(""));
                                    MainFrmae.callSelectLevelFour(MainFrmae.this, e);
                                }else {
                                    JOptionPane p = new JOptionPane(Dialogs.text(""),JOptionPane.ERROR_MESSAGE);
                                    int option = JOptionPane.showConfirmDialog(null, Dialogs.text(""), Dialogs.text(""), JOptionPane.YES_NO_OPTION);
                                    if(option==JOptionPane.OK_OPTION){
                                        resetSession();
                                    }
                                }
			}
		});
        levelFiveButton = new CircleButton(Dialogs.text(""));
        levelFiveButton.setToolTipText(Dialogs.text(""));
        levelFiveButton.setBackground(new Color(103,167,227));
        // Same switch-or-reset pattern for level five.
        levelFiveButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(!selectedColor.equals(levelFiveButton.getBackground())) {
                                    System.out.println(Dialogs.text(""));
                                    MainFrmae.callSelectLevelFive(MainFrmae.this, e);
                                }else {
                                    JOptionPane p = new JOptionPane(Dialogs.text(""),JOptionPane.ERROR_MESSAGE);
                                    int option = JOptionPane.showConfirmDialog(null, Dialogs.text(""), Dialogs.text(""), JOptionPane.YES_NO_OPTION);
                                    if(option==JOptionPane.OK_OPTION){
                                        resetSession();
                                    }
                                }
			}
		});
        levelSixButton = new CircleButton(Dialogs.text(""));                
        levelSixButton.setBackground(new Color(103,167,227));        
        levelSixButton.setToolTipText(Dialogs.text(""));
        // Same switch-or-reset pattern for level six, which main highlights in restricted mode and
        // removes in full mode.
        levelSixButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
                            if(!selectedColor.equals(levelSixButton.getBackground())) {
				System.out.println(Dialogs.text(""));
				MainFrmae.callSelectLevelSix(MainFrmae.this, e);
                            }else {
                                JOptionPane p = new JOptionPane(Dialogs.text(""),JOptionPane.ERROR_MESSAGE);
                                int option = JOptionPane.showConfirmDialog(null, Dialogs.text(""), Dialogs.text(""), JOptionPane.YES_NO_OPTION);
                                if(option==JOptionPane.OK_OPTION){
                                    resetSession();
                                }
                            }
			}
		});

        JLabel logoLabel = new JLabel();
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Added without constraints, so GridBagLayout places it at the next free cell of row 0,
        // before the explicitly placed buttons.
        levelPanel.add(new JLabel(Dialogs.text("")));
        // The shared gridConstraints object is reused for each button, so every field that matters
        // is reset before each add.
        gridConstraints.weightx = 0;
        gridConstraints.gridx = 2;
        gridConstraints.gridy = 0;        
        levelPanel.add(levelSixButton,gridConstraints);
        gridConstraints.weightx = 0;
        gridConstraints.gridx = 3;
        gridConstraints.gridy = 0;        
        levelPanel.add(levelOneButton,gridConstraints);
        
        gridConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridConstraints.weightx = 0;
        gridConstraints.gridx = 4;
        gridConstraints.gridy = 0;  
        
        levelPanel.add(levelTwoButton,gridConstraints);
        gridConstraints.weightx = 0;
        gridConstraints.gridx = 5;
        gridConstraints.gridy = 0;  
        
        
        levelPanel.add(levelThreeButton,gridConstraints);
        gridConstraints.weightx = 0;
        gridConstraints.gridx = 6;
        gridConstraints.gridy = 0;  
        
        levelPanel.add(levelFourButton,gridConstraints);
        gridConstraints.weightx = 0;
        gridConstraints.gridx = 7;
        gridConstraints.gridy = 0;  
        levelPanel.add(levelFiveButton,gridConstraints);
        
        counterLabel.setHorizontalAlignment(SwingConstants.LEFT);
	JPanel questionPanel = new JPanel();
        // Putting the question label in a scroll pane lets a large label image scroll rather than
        // push the controls off screen.
        final JScrollPane scrollpane = new JScrollPane(questionLabel);
        scrollpane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollpane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        //Add the scroll pane to this frame.
        this.getContentPane().add(scrollpane,BorderLayout.CENTER);        
        questionLabel.setBackground(new Color(140,148,208));
        // An etched border is nested in a thick rounded border of the panel colour, and a thin
        // blue rounded line wraps the whole stack on the content pane.
        EtchedBorder border = new EtchedBorder(2,Color.orange,Color.BLUE);
        LineBorder  lineborder = new LineBorder(Color.BLUE,2,true);
        LineBorder bigborder = new LineBorder(new Color(140,148,208),10,true);
        CompoundBorder borders = new CompoundBorder(bigborder,border);
        CompoundBorder winborder = new CompoundBorder(lineborder,borders);
        ((JPanel)this.getContentPane()).setBorder(winborder);
        mainPanel.setBackground(Color.red);
        this.getContentPane().add(levelPanel,BorderLayout.NORTH);
        mainPanel.setLayout(new BorderLayout());
        mainPanel.setBorder(new BevelBorder(2));
        
        ImageIcon icon = new ImageIcon(Dialogs.text(""));
        JLabel theLabel = new JLabel(icon);
        centerPanel.setLayout(new java.awt.BorderLayout());

        // The timer starts counting at construction. Its remaining time is set later by
        // startTimer, resetTimer or loadQuestions.
        timerPanel = new TimerPanel();
        timerPanel.init();
        timerPanel.start();
        timerPanel.add(timerPanel.display);
        timerPanel.setBackground(new Color(140,148,208));

        answerPanel.setLayout(new java.awt.GridBagLayout());

        optionOneButton.setText(Dialogs.text(""));
        optionOneButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                callSelectOptionOne(MainFrmae.this, evt);
            }
        });

        // The six answer rows stack in column 0, rows 0 to 5. The first row relies on the default
        // relative placement, which puts it at row 0. Every row has weightx 1.0 and horizontal
        // fill, so the buttons stretch to the panel width.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        answerPanel.add(optionOneButton, gridBagConstraints1);
        answerPanel.setBackground(Color.BLACK);

        optionTwoButton.setText(Dialogs.text(""));
        optionTwoButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                callSelectOptionTwo(MainFrmae.this, evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.weightx = 1.0;
        answerPanel.add(optionTwoButton, gridBagConstraints2);

        optionThreeButton.setText(Dialogs.text(""));
        optionThreeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                callSelectOptionThree(MainFrmae.this, evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.weightx = 1.0;
        answerPanel.add(optionThreeButton, gridBagConstraints3);

        optionFourButton.setText(Dialogs.text(""));
        optionFourButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                callSelectOptionFour(MainFrmae.this, evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 3;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.weightx = 1.0;
        answerPanel.add(optionFourButton, gridBagConstraints4);

        optionFiveButton.setText(Dialogs.text(""));
        optionFiveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                callSelectOptionFive(MainFrmae.this, evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 4;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.weightx = 1.0;
        answerPanel.add(optionFiveButton, gridBagConstraints5);

        noOptionButton.setText(Dialogs.text(""));
        noOptionButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                callSelectNoOption(MainFrmae.this, evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 5;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.weightx = 1.0;
        answerPanel.add(noOptionButton, gridBagConstraints6);
        centerPanel.add(answerPanel,BorderLayout.CENTER);
        answerPanel.setBackground(Color.BLUE);
        // Next saves the current pick and moves forward, or offers to submit past the last
        // question.
        nextButton.setText(Dialogs.text(""));
        nextButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                System.out.println(Dialogs.text(""));
                MainFrmae.callGoToNextQuestion(MainFrmae.this, evt);
            }
        });

        controlPanel.add(nextButton);

        previousButton.setText(Dialogs.text(""));
        previousButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                callGoToPreviousQuestion(MainFrmae.this, evt);
            }
        });

        controlPanel.add(previousButton);

        submitButton.setText(Dialogs.text(""));
        submitButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                callSubmitAnswers(MainFrmae.this, evt);
            }
        });

        controlPanel.add(submitButton);
        controlPanel.add(new JLabel(Dialogs.text("")));
        // The removeAllItems call leaves the box empty before the pages are added. The loop adds
        // the Integers 1 to 70, so index i holds page i + 1.
        pageComboBox = new JComboBox <Integer>();
        pageComboBox.removeAllItems();
        for(int i=1;i<71;i++){
            pageComboBox.addItem(i);
        }
        pageComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // keep the current answer, then step back one with that question's own answer so that moving to the next question lands on the chosen page
                answers.put(Integer.toString(questionIndex),Integer.toString(selectedOption));
                // For example, picking page 5 gives selected index 4, so questionIndex becomes 3.
                // goToNextQuestion then stores the restored pick under "3" again and moves to
                // index 4, which it shows as number 5. Picking page 1 sets the index to -1, so an
                // entry under "-1" is written before the move to 0.
                questionIndex = MainFrmae.getPageSelector(MainFrmae.this).getSelectedIndex()-1;
                // If no pick is stored for that question, "5" is used, so the no-answer code is
                // written back unchanged.
                selectedOption = Integer.parseInt(answers.getOrDefault(Integer.toString(questionIndex),"5").toString());
                System.out.println(Dialogs.text("")+MainFrmae.getPageSelector(MainFrmae.this).getSelectedIndex());
                MainFrmae.callGoToNextQuestion(MainFrmae.this, event);
            }
        });
        controlPanel.add(pageComboBox);
        gridConstraints.weightx = 6; 
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The left inset grows with screen width and pushes the timer to the right of the row. For
        // example, a 1920-pixel-wide screen gives 1920 - 800 = 1120 pixels.
        gridConstraints.insets = new Insets(0,screenSize.width-800,0,0);
        gridConstraints.gridx = 9;
        gridConstraints.gridy = 0;  
        levelPanel.add(timerPanel,gridConstraints);
        centerPanel.add(controlPanel,BorderLayout.SOUTH);

        // The bottom region of the content pane holds the answers in the centre of centerPanel and
        // the navigation controls below them.
        this.getContentPane().add(centerPanel,BorderLayout.SOUTH);

        fileMenu.setText(Dialogs.text(""));
        newSessionItem.setText(Dialogs.text(""));
        // A new session restarts the current set through resetSession, with no level change.
        newSessionItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                callStartNewSession(MainFrmae.this, evt);
            }
        });

        fileMenu.add(newSessionItem);

        exitItem.setText(Dialogs.text(""));
        exitItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                callExitApplication(MainFrmae.this, evt);
            }
        });

        fileMenu.add(exitItem);

        menuBar.add(fileMenu);

        optionsMenu.setText(Dialogs.text(""));
        aboutItem.setText(Dialogs.text(""));
        // The About item opens the small about window; its OK button only hides it again.
        aboutItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                callShowAboutFrame(MainFrmae.this, evt);
            }
        });

        optionsMenu.add(aboutItem);

        launchItem.setText(Dialogs.text(""));
        // Runs the external command through launchExternal.
        launchItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                callLaunchExternal(MainFrmae.this, evt);
            }
        });

        optionsMenu.add(launchItem);
        // The external menu holds five level items that load sets 1 to 5 directly.
        externalMenu.add(levelOneItem);
        externalMenu.add(levelTwoItem);
        externalMenu.add(levelThreeItem);
        externalMenu.add(levelFourItem);
        externalMenu.add(levelFiveItem);
        // The bar order here is file, external, options; main can rearrange it in restricted mode.
        menuBar.add(externalMenu);
        menuBar.add(optionsMenu);
        setJMenuBar(menuBar);

        // pack sizes the frame to its preferred layout; main then overrides this with setSize.
        pack();
    }

	private final void exitApplication(ActionEvent evt) {
		System.exit(0);
	}

	/**
	 * Builds a four-element argument array and passes it to Runtime.exec, which runs the first
	 * element as the program and the rest as its arguments. exec returns without waiting for the
	 * process. Any failure, such as a missing program, is only printed.
	 */
	private final void launchExternal(ActionEvent evt) {
        try {

            String command[] = new String[4];
            command[0] = Dialogs.text("");
            command[1] = Dialogs.text("");
            command[2] = Dialogs.text("");
            command[3] = Dialogs.text("");
            Runtime.getRuntime().exec(command);
        } catch (Exception err) {
            System.out.println(Dialogs.text("") + err);
        }
	}
        /**
         * Centres a 400 by 250 about window: x = width/2 - 200 and y = height/2 - 125. On a 1920
         * by 1080 screen that gives (760, 415). The shared screenSize field keeps these derived
         * values afterwards.
         */
        private final void showAboutFrame(java.awt.event.ActionEvent evt) {
            Image icon = Toolkit.getDefaultToolkit().getImage(Dialogs.text(""));
            screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            screenSize.width = (screenSize.width/2)-200;
            screenSize.height = (screenSize.height/2)-125;
            aboutFrame.setBounds(screenSize.width,screenSize.height,400,250);
            aboutFrame.setVisible(true);
            aboutFrame.setIconImage(icon);
            JButton okbutton = new JButton(Dialogs.text(""));
            // The OK button only hides the window, so the same aboutFrame instance is reused on
            // the next call.
            okbutton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    MainFrmae.callHideAboutFrame(MainFrmae.this, event);
                }
            });

            JPanel aboutPanel = (JPanel)aboutFrame.getContentPane();
            JLabel aboutLabel = new JLabel();
            ImageIcon aboutIcon = new ImageIcon(Dialogs.text(""));
            aboutLabel.setText(Dialogs.text(""));
            aboutPanel.setLayout(new BorderLayout());
            aboutPanel.add(aboutLabel);
            aboutPanel.add(okbutton,BorderLayout.SOUTH);
            aboutPanel.add(new JLabel(aboutIcon),BorderLayout.NORTH);
            
        }
    /**
     * Places a 600-pixel-wide dialog centred horizontally at the top of the screen, 70 pixels
     * shorter than the screen. On a 1920 by 1080 screen, half the width is 960, so x = 660 and the
     * height is 1010. The page loaded from a class-path resource is shown in a read-only editor
     * pane.
     */
    private final void showInfoDialog() {
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        screenSize.width = screenSize.width/2;
        infoDialog.setBounds(screenSize.width-300,0,600,screenSize.height-70);
        JButton okbutton = new JButton(Dialogs.text(""));
        JTextField infotext = new JTextField(Dialogs.text(""));
        JEditorPane jep = new JEditorPane();
        jep.setEditable(false);
        // getResource resolves the name relative to this class and returns null if no such
        // resource exists. setPage then throws IOException, which is caught below, and the pane
        // stays empty.
        URL u = MainFrmae.class.getResource(Dialogs.text(""));
        try {
            jep.setPage(u);
        } catch (IOException ioe) {
            System.err.println(Dialogs.text("") + u);
        }

        JScrollPane scrollpane1 = new JScrollPane(jep);
        scrollpane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollpane1.setPreferredSize(new java.awt.Dimension(250, 145));
        scrollpane1.setMinimumSize(new Dimension(10, 10));
        
        // The OK button is what starts the exam clock: startTimer hides this dialog and sets the
        // full time.
        okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                MainFrmae.callStartTimer(MainFrmae.this, event);
            }

        });

       
        JPanel infoPanel = (JPanel)infoDialog.getContentPane();
        infoPanel.setLayout(new BorderLayout());        
        infoPanel.add(scrollpane1,BorderLayout.CENTER);
        infoPanel.add(okbutton,BorderLayout.SOUTH);
        javax.swing.JDialog.setDefaultLookAndFeelDecorated(true);
        infoDialog.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
        // With DO_NOTHING_ON_CLOSE, the window close control does nothing, so the OK button is the
        // only way to dismiss the dialog.
        infoDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        infoDialog.setResizable(false);
        // The dialog was built with the owner-and-title constructor, which makes it modeless, so
        // this call returns at once and the caller continues.
        infoDialog.setVisible(true);

    }
        /**
         * Hides the info dialog and sets the time to EXAM_MINUTES minutes plus one second, in
         * milliseconds. For example, 90 minutes gives 90 * 60000 + 1000 = 5,401,000.
         */
        private final void startTimer(ActionEvent event) {
            System.out.println(Dialogs.text(""));
            infoDialog.setVisible(false);
            timerPanel.remainingMillis = TimerPanel.EXAM_MINUTES*60000 ;
            timerPanel.remainingMillis = timerPanel.remainingMillis + 1000;

        }
    private final void hideAboutFrame(ActionEvent event) {
        aboutFrame.setVisible(false);
    }

	/**
	 * Highlights level one, resets the other five buttons to the plain blue and loads that level's
	 * data and image files. The other selectLevel methods follow the same pattern for their own
	 * button.
	 */
	private final void selectLevelOne(ActionEvent event) {
            levelOneButton.setBackground(selectedColor);
            levelTwoButton.setBackground(new Color(103,167,227));
            levelThreeButton.setBackground(new Color(103,167,227));
            levelFourButton.setBackground(new Color(103,167,227));
            levelFiveButton.setBackground(new Color(103,167,227));
            levelSixButton.setBackground(new Color(103,167,227));
            loadQuestions(Dialogs.text(""), Dialogs.text(""));
	}

	/**
	 * Highlights level two, resets the others, then loads its question set.
	 */
	private final void selectLevelTwo(ActionEvent evt) {
                levelOneButton.setBackground(new Color(103,167,227));
                levelTwoButton.setBackground(selectedColor);
                levelThreeButton.setBackground(new Color(103,167,227));
                levelFourButton.setBackground(new Color(103,167,227));
                levelFiveButton.setBackground(new Color(103,167,227));
                levelSixButton.setBackground(new Color(103,167,227));
                loadQuestions(Dialogs.text(""), Dialogs.text(""));
            
	}
	/**
	 * Highlights level three, resets the others, then loads its question set.
	 */
	private final void selectLevelThree(ActionEvent evt) {
                levelOneButton.setBackground(new Color(103,167,227));
                levelTwoButton.setBackground(new Color(103,167,227));
                levelThreeButton.setBackground(selectedColor);
                levelFourButton.setBackground(new Color(103,167,227));
                levelFiveButton.setBackground(new Color(103,167,227));
                levelSixButton.setBackground(new Color(103,167,227));
		loadQuestions(Dialogs.text(""), Dialogs.text(""));
            
	}
	/**
	 * Highlights level four, resets the others, then loads its question set.
	 */
	private final void selectLevelFour(ActionEvent evt) {
                levelOneButton.setBackground(new Color(103,167,227));
                levelTwoButton.setBackground(new Color(103,167,227));
                levelThreeButton.setBackground(new Color(103,167,227));
                levelFourButton.setBackground(selectedColor);
                levelFiveButton.setBackground(new Color(103,167,227));
                levelSixButton.setBackground(new Color(103,167,227));
		loadQuestions(Dialogs.text(""), Dialogs.text(""));
            
	}
	/**
	 * Highlights level five, resets the others, then loads its question set.
	 */
	private final void selectLevelFive(ActionEvent evt) {
                levelOneButton.setBackground(new Color(103,167,227));
                levelTwoButton.setBackground(new Color(103,167,227));
                levelThreeButton.setBackground(new Color(103,167,227));
                levelFourButton.setBackground(new Color(103,167,227));
                levelFiveButton.setBackground(selectedColor);
                levelSixButton.setBackground(new Color(103,167,227));
		loadQuestions(Dialogs.text(""), Dialogs.text(""));
            
	}
	/**
	 * Highlights level six, resets the others, then loads its question set.
	 */
	private final void selectLevelSix(ActionEvent evt) {
            levelOneButton.setBackground(new Color(103,167,227));
            levelTwoButton.setBackground(new Color(103,167,227));
            levelThreeButton.setBackground(new Color(103,167,227));
            levelFourButton.setBackground(new Color(103,167,227));
            levelFiveButton.setBackground(new Color(103,167,227));
            levelSixButton.setBackground(selectedColor);
		loadQuestions(Dialogs.text(""), Dialogs.text(""));
	}
	/**
	 * Loads a question set without changing any level button's highlight; loadLevelB to loadLevelD
	 * below do the same with their own files.
	 */
	private final void loadLevelA(ActionEvent evt) {
		loadQuestions(Dialogs.text(""), Dialogs.text(""));
	}
	private final void loadLevelB(ActionEvent evt) {
		loadQuestions(Dialogs.text(""), Dialogs.text(""));
	}
	private final void loadLevelC(ActionEvent evt) {
		loadQuestions(Dialogs.text(""), Dialogs.text(""));
	}
	private final void loadLevelD(ActionEvent evt) {
		loadQuestions(Dialogs.text(""), Dialogs.text(""));
	}

	/**
	 * A new session keeps the loaded set and only resets progress.
	 */
	private final void startNewSession(ActionEvent evt) {
            resetSession();
	}
	/**
	 * Opens the info dialog, sets the full time, replaces the static questions map from
	 * QuestionLoader, resets index, pick and answers, and shows the first question. The set must
	 * be loaded before showQuestion reads questions.
	 */
	public void loadQuestions(String datafile ,String imagefile) {
            showInfoDialog();
            timerPanel.remainingMillis = TimerPanel.EXAM_MINUTES*60000 ;
            timerPanel.remainingMillis = timerPanel.remainingMillis + 1000;
            questions = null;
            QuestionLoader.load(datafile,imagefile);
            questions = QuestionLoader.getQuestions();
            questionIndex = 0;
            selectedOption = 5;
            answers.clear();
            Dialogs.getDialog().setVisible(false);
            Dialogs.clear();
            submitButton.setEnabled(true);
            showQuestion();
            this.setOptionSelected(5,true);
	}
	/**
	 * Each option handler checks isSelected before recording the code. The codes are 5 for no
	 * answer here and 0 to 4 for buttons one to five.
	 */
	private final void selectNoOption(ActionEvent evt) {
        if(noOptionButton.isSelected()) {
            selectedOption = 5;
        }
	}
	private final void selectOptionFive(ActionEvent evt) {
        if(optionFiveButton.isSelected()) {
            selectedOption = 4;
        }
	}
	/**
	 * Saves the pick for the current question, steps back one and restores that question's stored
	 * pick, defaulting to no answer. At index 0 the lookup of "-1" finds nothing, so the index is
	 * stepped back up and the view is left as it was.
	 */
	private final void goToPreviousQuestion(ActionEvent evt) {
            int opt = 5;
            // The save happens before the decrement, so the entry goes under the question being
            // left.
            answers.put(Integer.toString(questionIndex),Integer.toString(selectedOption));
            try {
                ProductInfo question = (ProductInfo)questions.get(Integer.toString(--questionIndex));
                if(question !=null ) {
                questionLabel.setText(Dialogs.text("")+question.getSerial().replaceAll(Dialogs.text(""),Dialogs.text(""))+Dialogs.text(""));
                    questionLabel.setIcon(new ImageIcon(question.getLabel()));
                    showQuestionNumber(questionIndex+1);
                    Object object = answers.get(Integer.toString(questionIndex));
                    if(object != null) {
                        opt = Integer.parseInt(object.toString());
                        selectedOption = opt;
                    }else {
                        selectedOption = 5;
                    }
                    // opt stays 5 when no pick is stored, so the no-answer button gets selected.
                    this.setOptionSelected(opt,true);
                    questionLabel.setText(Dialogs.text("")+question.getSerial().replaceAll(Dialogs.text(""),Dialogs.text(""))+Dialogs.text(""));
                    questionLabel.setIcon(new ImageIcon(question.getLabel()));
                    Vector options = question.getItems();
                    this.setVisible(false);
                    for(int index = 0; index<options.size();index++) {
                        switch(index) {
                            case 0:
                                optionOneButton.setText(Dialogs.text("")+options.get(0).toString().replaceAll(Dialogs.text(""),Dialogs.text("")).replaceAll(Dialogs.text(""),Dialogs.text(""))+Dialogs.text(""));
                                optionOneButton.setVisible(true);
                                break;
                            case 1:
                                optionTwoButton.setText(Dialogs.text("")+options.get(1).toString().replaceAll(Dialogs.text(""),Dialogs.text("")).replaceAll(Dialogs.text(""),Dialogs.text(""))+Dialogs.text(""));
                                optionTwoButton.setVisible(true);
                                break;
                            case 2:
                                optionThreeButton.setText(Dialogs.text("")+options.get(2).toString().replaceAll(Dialogs.text(""),Dialogs.text("")).replaceAll(Dialogs.text(""),Dialogs.text(""))+Dialogs.text(""));
                                optionThreeButton.setVisible(true);
                                break;
                            case 3:
                                optionFourButton.setText(Dialogs.text("")+options.get(3).toString().replaceAll(Dialogs.text(""),Dialogs.text("")).replaceAll(Dialogs.text(""),Dialogs.text(""))+Dialogs.text(""));
                                optionFourButton.setVisible(true);
                                break;
                            case 4:
                                optionFiveButton.setText(Dialogs.text("")+options.get(4).toString().replaceAll(Dialogs.text(""),Dialogs.text("")).replaceAll(Dialogs.text(""),Dialogs.text(""))+Dialogs.text(""));
                                optionFiveButton.setVisible(true);
                                break;
                        }
                    }
                }else {
                    // Undoes the pre-decrement from the lookup so questionIndex stays on the
                    // question still shown.
                    questionIndex++;
                }
            }catch(Exception ex) {
                ex.printStackTrace();
                System.exit(0);
            }
    }

	/**
	 * Stores the current pick, then on confirmation zeroes the timer, disables submit and fills
	 * and shows the results dialog from questions and answers.
	 */
	private final void submitAnswers(ActionEvent evt) {
            answers.put(Integer.toString(questionIndex),Integer.toString(selectedOption));
            int option = JOptionPane.showConfirmDialog(this,Dialogs.text(""),Dialogs.text(""), JOptionPane.YES_NO_OPTION);
            if(option == JOptionPane.OK_OPTION){
                // Setting remainingMillis to 0 is how both submit paths stop the clock.
                timerPanel.remainingMillis = 0 ;
                // A disabled submit button also stops goToNextQuestion from offering a second
                // submit past the last question.
                submitButton.setEnabled(false);
                Dialogs.getDialog().showResults(questions, answers);
                Dialogs.getDialog().pack();
                Dialogs.getDialog().setVisible(true);
            }
	}
	private final void selectOptionFour(ActionEvent evt) {
            if(optionFourButton.isSelected()) {
                selectedOption = 3;
            }
	}

	private final void selectOptionThree(ActionEvent evt) {
            if(optionThreeButton.isSelected()) {
                selectedOption = 2;
            }
	}

	private final void selectOptionTwo(ActionEvent evt) {
            if(optionTwoButton.isSelected()) {
                    selectedOption = 1;
            }
        }

	private final void selectOptionOne(ActionEvent evt) {
            if(optionOneButton.isSelected()) {
                selectedOption = 0;
            }
	}
        /**
         * Codes 0 to 5 address one button each. -1 applies select to buttons one to four only, and
         * any other value does nothing.
         */
        public void setOptionSelected(int opt,boolean select) {
            if(opt == -1) {
                optionOneButton.setSelected(select);
                optionTwoButton.setSelected(select);
                optionThreeButton.setSelected(select);
                optionFourButton.setSelected(select);
                System.out.println(Dialogs.text(""));
            }else {
                switch(opt) {
                    case 0:
                        optionOneButton.setSelected(select);
                        break;
                    case 1:
                        optionTwoButton.setSelected(select);
                        break;
                    case 2:
                        optionThreeButton.setSelected(select);
                        break;
                    case 3:
                        optionFourButton.setSelected(select);
                        break;
                    case 4:
                        optionFiveButton.setSelected(select);
                        break;
                    case 5:
                        noOptionButton.setSelected(select);
                        break;
                }
            }
        }

    /**
     * Replaces the frame-level behaviour: it changes only the visibility of the answer buttons and
     * never shows or hides the window itself.
     */
    @Override
    public void setVisible(boolean value) {
        optionOneButton.setVisible(value);
        optionTwoButton.setVisible(value);
        optionThreeButton.setVisible(value);
        optionFourButton.setVisible(value);
        optionFiveButton.setVisible(value);
        noOptionButton.setVisible(value);
    }



	/**
	 * Mirrors goToPreviousQuestion going forward. When no question follows, it offers to submit
	 * while submit is still enabled, then restores the index.
	 */
	private final void goToNextQuestion(ActionEvent evt) {
        int opt = 5;
        // Saving before the increment keeps the pick under the question being left, such as "4"
        // when moving from 4 to 5.
        answers.put(Integer.toString(questionIndex),Integer.toString(selectedOption));
        System.out.println(Dialogs.text("")+questionIndex);
        System.out.println(Dialogs.text("")+selectedOption);
		try {
                    // The pre-increment changes questionIndex before the lookup. The else branch
                    // below undoes it when the key is missing.
                    ProductInfo question = (ProductInfo)questions.get(Integer.toString(++questionIndex));
                    if(question !=null ) {

                        showQuestionNumber(questionIndex+1);
                        Object object = answers.get(Integer.toString(questionIndex));                        
                        System.out.println(Dialogs.text("")+questionIndex);
                        if(object != null) {
                            opt = Integer.parseInt(object.toString());
                            selectedOption = opt;
                        }else {
                            selectedOption = 5;
                        }   
                        // With no stored pick, opt is still 5, so the no-answer button is selected
                        // for a question not yet visited.
                        this.setOptionSelected(opt,true);
                        questionLabel.setText(Dialogs.text("")+question.getSerial().replaceAll(Dialogs.text(""),Dialogs.text(""))+Dialogs.text(""));
                        questionLabel.setIcon(new ImageIcon(question.getLabel()));
                        Vector options = question.getItems();
                        this.setVisible(false);
                        for(int index = 0; index<options.size();index++) {
                            switch(index) {
                                case 0:
                                    optionOneButton.setText(Dialogs.text("")+options.get(0).toString().replaceAll(Dialogs.text(""),Dialogs.text("")).replaceAll(Dialogs.text(""),Dialogs.text(""))+Dialogs.text(""));
                                    optionOneButton.setVisible(true);
                                    break;
                                case 1:
                                    optionTwoButton.setText(Dialogs.text("")+options.get(1).toString().replaceAll(Dialogs.text(""),Dialogs.text("")).replaceAll(Dialogs.text(""),Dialogs.text(""))+Dialogs.text(""));
                                    optionTwoButton.setVisible(true);
                                    break;
                                case 2:
                                    optionThreeButton.setText(Dialogs.text("")+options.get(2).toString().replaceAll(Dialogs.text(""),Dialogs.text("")).replaceAll(Dialogs.text(""),Dialogs.text(""))+Dialogs.text(""));
                                    optionThreeButton.setVisible(true);
                                    break;
                                case 3:
                                    optionFourButton.setText(Dialogs.text("")+options.get(3).toString().replaceAll(Dialogs.text(""),Dialogs.text("")).replaceAll(Dialogs.text(""),Dialogs.text(""))+Dialogs.text(""));
                                    optionFourButton.setVisible(true);
                                    break;
                                case 4:
                                    optionFiveButton.setText(Dialogs.text("")+options.get(4).toString().replaceAll(Dialogs.text(""),Dialogs.text("")).replaceAll(Dialogs.text(""),Dialogs.text(""))+Dialogs.text(""));
                                    optionFiveButton.setVisible(true);
                                    break;
                            }
                        }

                    }else {

                        // Past the last question, the submit prompt appears only while submit is
                        // enabled. After a submit, pressing next here just stays put.
                        if(submitButton.isEnabled()) {
                            int option = JOptionPane.showConfirmDialog(this,Dialogs.text(""),Dialogs.text(""), JOptionPane.YES_NO_OPTION);
                            if(option == JOptionPane.OK_OPTION){
                                timerPanel.remainingMillis = 0 ;
                                System.out.println(Dialogs.text(""));
                                submitButton.setEnabled(false);
                                Dialogs.getDialog().showResults(questions, answers);
                                Dialogs.getDialog().pack();
                                Dialogs.getDialog().setVisible(true);
                            }
                        }
                        // Runs whether or not the learner submitted, so the index points at the
                        // last real question again.
                        questionIndex--;
                    }
		}catch(Exception ex) {
                    ex.printStackTrace();
                    System.exit(0);
		}

	}

	/**
	 * Called from the windowClosing listener registered in initComponents.
	 */
	private final void exitOnWindowClosing(WindowEvent evt) {
		//close application
                System.exit(0);
	}

	/**
	 * Entry point. It loads an initial question set, builds and sizes the frame, checks the key
	 * file, and then either restricts the window to one level or unlocks every level and loads the
	 * level one set.
	 */
	public static void main(String[] args) {
            // The returned code is not kept here; isLicenseValid computes it again.
            ActivationFrame.computeMachineCode();
            
            // The static questions map must be filled before the frame is built, because the
            // frame's handlers read it.
            QuestionLoader.load(Dialogs.text(""),Dialogs.text(""));
            questions = QuestionLoader.getQuestions();
            final MainFrmae  mainFrmae = new MainFrmae();
            Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
            // The window fills the screen width and the screen height minus 50 pixels.
            size.height = size.height - 50;
            System.out.println(size);
            mainFrmae.setSize(size);
            boolean validated = mainFrmae.isLicenseValid();
            if(!validated) {
                // showOptionDialog returns 0 for the first choice, which equals OK_OPTION. Any
                // other choice, or closing the dialog (-1), takes the else branch and loads a set
                // directly.
                int option = mainFrmae.showResumeDialog();
                if(option == JOptionPane.OK_OPTION) {
                    int activationResult = ActivationFrame.showActivation();
                    System.out.println(Dialogs.text("") + activationResult);
                    // Only a value of 2 in the static ActivationFrame.result loads a set here.
                    // With any other value, questions keeps the set loaded at the start of main.
                    if(ActivationFrame.result == 2) {
                        mainFrmae.loadQuestions(Dialogs.text(""), Dialogs.text(""));
                    }
                } else {
                    mainFrmae.loadQuestions(Dialogs.text(""), Dialogs.text(""));
                }
                // Restricted mode: level six is highlighted, the other five level buttons and the
                // external menu are disabled, and a registration menu opens the activation window.
                mainFrmae.levelSixButton.setBackground(mainFrmae.selectedColor);
                mainFrmae.levelOneButton.setEnabled(false);
                mainFrmae.levelTwoButton.setEnabled(false);
                mainFrmae.levelThreeButton.setEnabled(false);
                mainFrmae.levelFourButton.setEnabled(false);
                mainFrmae.levelFiveButton.setEnabled(false);
                JMenu beforeSignedMenu = new JMenu();
                beforeSignedMenu.setText(Dialogs.text(""));
                JMenu statusBar = new JMenu(Dialogs.text(""));
                JMenuItem regItem = new JMenuItem();
                regItem.setText(Dialogs.text(""));
                statusBar.add(regItem);
                // Removing optionsMenu first and then re-adding it places it after the new status
                // menu. The bar ends up as file, external, status, options, then the disabled
                // menu.
                mainFrmae.menuBar.remove(mainFrmae.optionsMenu);
                mainFrmae.menuBar.add(statusBar);
                mainFrmae.menuBar.add(mainFrmae.optionsMenu);
                mainFrmae.menuBar.add(beforeSignedMenu);
                beforeSignedMenu.setEnabled(false);
                JButton button = new JButton(Dialogs.text(""));
                button.setForeground(Color.BLUE);
                button.setBackground(Color.YELLOW);
                regItem.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent event) {
                        ActivationFrame.showActivation();
                    }
                });
                mainFrmae.externalMenu.setEnabled(false);
                mainFrmae.mainPanel.remove(mainFrmae.levelPanel);                
                mainFrmae.validate();
            }else {
                // Full mode: the level six button is removed, and level one is highlighted and
                // loaded.
                mainFrmae.levelPanel.remove(mainFrmae.levelSixButton);
                mainFrmae.levelOneButton.setBackground(mainFrmae.selectedColor);
                mainFrmae.loadQuestions(Dialogs.text(""), Dialogs.text(""));
                mainFrmae.showQuestion();
            }
            // show() displays the window directly; setVisible on this class toggles only the
            // answer buttons.
            mainFrmae.show();
        }
        /**
         * Offers two button texts, with the first as the default. The return value is the index of
         * the chosen text, or -1 if the dialog is closed.
         */
        public int showResumeDialog() {
            String selectOptions[] = new String[2];
            selectOptions[0] = Dialogs.text("");
            selectOptions[1] = Dialogs.text("");
            int retval = JOptionPane.showOptionDialog(this,
                Dialogs.text(""),
                Dialogs.text(""),
                JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,
                null,selectOptions,selectOptions[0]);
            return retval;
        }
        /**
         * Returns true only when the key file exists, its first five lines parse as longs, and
         * each line, run through its own integer formula, equals the matching slice of the machine
         * code. All other cases return false.
         */
        public boolean isLicenseValid() {
            boolean valid = false;              
            String code = ActivationFrame.computeMachineCode();
            // A null machine code skips the file check and returns false.
            if(code != null) {
                File file = new File(Dialogs.text(""));
                if(file.exists()) {
                    //if the sign code not right,return valid as false
                    try {
                        RandomAccessFile rs = new RandomAccessFile(file,Dialogs.text(""));
                        StringBuffer buffer = new StringBuffer();
                        String[] keys = new String[5];
                        // readLine returns null past the end of the file, and Long.parseLong(null)
                        // then throws NumberFormatException. The catch below turns that into
                        // false.
                        for(int i=0;i<5;i++) {
                            keys[i] = rs.readLine();
                            System.out.println(Dialogs.text("") + keys[i]);
                        }
                        // substring throws if the code is shorter than 4 characters; the checks
                        // below need at least 19.
                        System.out.println(code.substring(0,4));
                        // each key line, once transformed, must match its slice of the machine code
                        long encryption = 0;
                        int i=0;
                        long h1_1 = Long.parseLong(keys[i++]);
                        int h1_a2 = -1;
                        int h1_b2 = 0;                        
                        // Every step is long integer division, which truncates. For example, 21000
                        // gives 21000/21 + 25 = 1025, then 1025/14 = 73, then 73/27 = 2. That
                        // would match a code slice such as "0002", since parseLong ignores leading
                        // zeros.
                        encryption = (h1_1/21+25)/14/(3*9);
                        if( Long.parseLong(code.substring(0,4)) == encryption) {
                            int h2_a2 = 1;
                            int h2_b2 = 0;
                            h1_1 = Long.parseLong(keys[i++]);
                            encryption = (h1_1/52+67)/(2*9+1)/(1*17);
                            // Slices cover characters 0-4, 4-9, 9-12, 12-16 and 16-19 in turn;
                            // each check is reached only if all earlier ones matched.
                            if( Long.parseLong(code.substring(4,9)) == encryption) {
                                int h3_a2 = 1;
                                int h3_b2 = 0;
                                h1_1 = Long.parseLong(keys[i++]);
                                encryption = (h1_1/83+39)/14/(23);
                                if( Long.parseLong(code.substring(9,12)) == encryption) {
                                    int h4_a2 = 1;
                                    int h4_b2 = 0;
                                    h1_1 = Long.parseLong(keys[i++]);
                                    encryption = (h1_1/82+15)/10/28;
                                    if( Long.parseLong(code.substring(12,16)) == encryption) {
                                        int h5_a2 = 1;
                                        int h5_b2 = 0;
                                        h1_1 = Long.parseLong(keys[i++]);
                                        encryption = (h1_1/17+34)/67/((5*2)+3);
                                        if( Long.parseLong(code.substring(16,19)) == encryption) {
                                            // This is the only return of true; every mismatch
                                            // falls through to return valid, which stays false.
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }catch(Exception ex) {
                    }
                }else {
                    System.out.println(Dialogs.text(""));
                }
            }
            return valid;
        }
        /**
         * Sets the same full time as startTimer, EXAM_MINUTES minutes plus one second, without
         * touching the info dialog.
         */
        public void resetTimer() {
            timerPanel.remainingMillis = TimerPanel.EXAM_MINUTES*60000 ;
            timerPanel.remainingMillis = timerPanel.remainingMillis + 1000;
        }
        

        /**
         * The static forwarders let the anonymous listeners in initComponents reach the private
         * handlers by passing the frame explicitly.
         */
        public static void callSelectLevelOne(MainFrmae frame,ActionEvent evt) {
            frame.selectLevelOne(evt);
        }
        public static void callSelectLevelTwo(MainFrmae frame,ActionEvent evt) {
            frame.selectLevelTwo(evt);
        }
        public static void callSelectLevelThree(MainFrmae frame,ActionEvent evt) {
            frame.selectLevelThree(evt);
        }
        public static void callSelectLevelFour(MainFrmae frame,ActionEvent evt) {
            frame.selectLevelFour(evt);
        }
        public static void callSelectLevelFive(MainFrmae frame,ActionEvent evt) {
            frame.selectLevelFive(evt);
        }
        public static void callExitOnWindowClosing(MainFrmae frame,WindowEvent evt) {
            frame.exitOnWindowClosing(evt);
        }
        public static void callSelectLevelSix(MainFrmae frame,java.awt.event.ActionEvent evt) {
            frame.selectLevelSix(evt);
        }
        public static void callSelectOptionOne(MainFrmae frame,ActionEvent evt) {
            frame.selectOptionOne(evt);
        }
        public static void callSelectOptionTwo(MainFrmae frame,ActionEvent evt) {
            frame.selectOptionTwo(evt);
        }
        public static void callSelectOptionThree(MainFrmae frame,ActionEvent evt) {
            frame.selectOptionThree(evt);
        }
        public static void callSelectOptionFour(MainFrmae frame,ActionEvent evt) {
            frame.selectOptionFour(evt);
        }
        public static void callSelectOptionFive(MainFrmae frame,ActionEvent evt) {
            frame.selectOptionFive(evt);
        }
        public static void callSelectNoOption(MainFrmae frame,ActionEvent evt) {
            frame.selectNoOption(evt);
        }
        public static void callGoToNextQuestion(MainFrmae frame,ActionEvent evt) {
            frame.goToNextQuestion(evt);
        }
        public static void callGoToPreviousQuestion(MainFrmae frame,ActionEvent evt) {
            frame.goToPreviousQuestion(evt);
        }
        public static void callSubmitAnswers(MainFrmae frame,ActionEvent evt) {
            frame.submitAnswers(evt);
        }
        public static void callStartNewSession(MainFrmae frame,ActionEvent evt) {
            frame.startNewSession(evt);
        }
        public static void callShowAboutFrame(MainFrmae frame,ActionEvent evt) {
            frame.showAboutFrame(evt);
        }
        public static void callLaunchExternal(MainFrmae frame,ActionEvent evt) {
            frame.launchExternal(evt);
        }
        public static void callHideAboutFrame(MainFrmae frame,ActionEvent evt) {
            frame.hideAboutFrame(evt);
        }
        public static void callStartTimer(MainFrmae frame,ActionEvent evt) {
            frame.startTimer(evt);
        }
        public static void callExitApplication(MainFrmae frame,ActionEvent evt) {
            frame.exitApplication(evt);
        }
        /**
         * Gives the page-box listener access to the private combo box so it can read the selected
         * index.
         */
        public static JComboBox getPageSelector(MainFrmae frame) {
            return frame.pageComboBox;
        }
}
