/*
 * Shows a modal dialog summarising the health of one storage-array tray. The constructor scans
 * every component the array reports, keeps those located in this tray, and routes each one by type
 * to a handler that updates running counts and sets a label's icon and formatted text. Status
 * labels are created only when needed, so only what was found gets a row in the middle panel. A
 * battery adds a top panel with a Reset button. Confirming the reset runs a background task that
 * resets each battery in the tray and refreshes the array; closing the confirmation box then
 * re-reads the array and redraws the battery status.
 */
package zaltevo.v0702api01.sam.main;

import zaltevo.v0702api01.sam.ConfirmationBox;
import zaltevo.v0702api01.sam.ParentModalDialog;
import zaltevo.v0702api01.sam.SamResource;
import zaltevo.v0702api01.sam.jal.ComponentInfo;
import zaltevo.v0702api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0702api01.sam.jal.StorageArrayFacade;
import zaltevo.v0702api01.sam.jal.StorageArrayInfo;
import zaltevo.v0702api01.sam.jal.TrayInfo;
import zaltevo.v0702api01.sam.util.BackgroundTask;
import zaltevo.v0702api01.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v0702api01.symbol.SACache;
import zaltevo.v0702api01.symbol.TrayRef;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

/**
 * Acts as its own ActionListener for both the Close and Reset buttons, telling them apart by the
 * event source.
 */
public class TrayComponentsDialog extends ParentModalDialog
																	implements ActionListener
{
    /**
     * Facade used to read array info, apply battery parameters and refresh; the info snapshot
     * below is replaced from it after a battery reset.
     */
    StorageArrayFacade m_StorageArrayFacade			= null;
    StorageArrayInfo m_StorageArrayInfo				= null;
    TrayInfo	m_TrayInfo							= null;
	/**
	 * Outer grid holding the optional battery panel above the status panel; each child spans a
	 * full row, so the order in which children are added decides which one sits on top.
	 */
	JPanel 		m_PanelForTopAndMiddle				= new JPanel( new GridBagLayout() );
	/**
	 * Created only when a battery belongs to this tray and null otherwise, which the constructor
	 * checks before sizing it.
	 */
	JPanel		m_TopPanel							= null;
	JLabel 		m_BatteryIcon						= null;
	JTextArea	m_BatteryStatusTextArea				= null;
	JButton		m_ResetButton						= null;
	JPanel		m_MiddlePanel						= new JPanel( new GridBagLayout() );
	/**
	 * Built on the first added label and reused after that; GridBagLayout.setConstraints stores
	 * its own copy, so reusing one instance does not tie the labels together.
	 */
	GridBagConstraints m_LabelConstraints			= null;
	/**
	 * Each status label stays null unless its handler ran, and addLabel skips nulls, so absent
	 * component kinds get no row.
	 */
	JLabel		m_FansLabel							= null;
	JLabel		m_PowerSupplyLabel					= null;
	JLabel		m_MiniHubLabel						= null;
	JLabel		m_TemperatureLabel					= null;
	JLabel		m_EsmCardStatusLabel				= null;
	JLabel		m_EsmCardRedundancyLabel			= null;
	JLabel		m_UpsLabel							= null;
	JLabel		m_GbicLabel							= null;
	JLabel		m_TrayLabel							= null;
	JButton 	m_CloseButton						= null;
	SACache 	m_SaCache 							= null;
  	/**
  	 * Scratch argument arrays shared by every MessageFormat call; each caller overwrites the slots
  	 * it needs just before formatting, so that order must be kept when adding new formats.
  	 */
  	Object[]	m_OneArgument 						= new Object[1];
  	Object[]	m_TwoArguments 						= new Object[2];
  	Object[]	m_ThreeArguments					= new Object[3];
	/**
	 * Confirmation box from the latest Reset click; the reset listener's background task is built
	 * around it.
	 */
	ConfirmationBox m_ResetMessageBox				= null;
	/**
	 * Set by the background reset task after the refresh and cleared by ResetWindowListener when
	 * it redraws, so a redraw happens only after a completed reset.
	 */
	boolean		m_IsBatteryReset				  	= false;
	/**
	 * Last status passed to setBatteryStatusText; it starts at 1, the value that selects the OK
	 * text and icon.
	 */
	int			m_CurrentBatteryStatus			    = 1;
	/**
	 * Running counts per component kind, incremented once per matching component as setStatusText
	 * walks the list; each label's text is rewritten from these counts after every increment.
	 */
	int			m_TotalFanCount						= 0;
	int			m_FailedFanCount					= 0;
	int			m_RemovedFanCount					= 0;
	int			m_TotalEsmCardCount					= 0;
	int			m_FailedEsmCardCount				= 0;
	int			m_RemovedEsmCardCount				= 0;
	int			m_LostRedundEsmCardCount			= 0;
	int			m_TotalPowerSupplyCount				= 0;
	int			m_FailedPowerSupplyCount			= 0;
	int			m_RemovedPowerSupplyCount			= 0;
	int			m_TotalMinihubCount					= 0;
	int			m_FailedMiniHubCount				= 0;
	int			m_RemovedMiniHubCount				= 0;
	int			m_TotalGbicCount					= 0;
	int			m_FailedGbicCount					= 0;
	int			m_RemovedGbicCount					= 0;


	public TrayComponentsDialog( Window sdwParent, StorageArrayFacade storageArrayFacade, TrayInfo trayInfo )
	{
	    super( sdwParent );

		// Gaps in pixels: H_BORDER and V_BORDER space the button row, and PANEL_BORDER pads the
		// middle panel and widens panels past their titled-border minimum.
		final int H_BORDER = 20;
		final int V_BORDER = 15;
		final int PANEL_BORDER = 15;
		Container buttonPanel = new JPanel( new FlowLayout( FlowLayout.CENTER,
											H_BORDER, V_BORDER ) );

		m_StorageArrayFacade	= storageArrayFacade;
		// The component list in this snapshot is scanned by setStatusText, so it must be set
		// before that call.
		m_StorageArrayInfo		= m_StorageArrayFacade.getStorageArrayInfo();
		m_TrayInfo				= trayInfo;
		m_SaCache				= m_StorageArrayInfo.getCache();
		getContentPane().setLayout( new BorderLayout() );
    	setVisible( false );

		// Figure out my title.
		String title			= "";
		// A tray id of -1 leaves the number argument empty, so the title carries no id.
		if ( m_TrayInfo.getTrayId() != -1 )
			title				= title + Integer.toString(
												   m_TrayInfo.getTrayId() );

 		m_OneArgument[0]		= title;
		// Title choice by slot counts: no drive slots but some controller slots gives the
		// controller title, and drive slots with no controller slots give the drive title. Both or
		// neither give the generic title. For example, id 3 with 0 drive and 2 controller slots
		// formats the controller title with "3".
		if ( ( m_TrayInfo.getNumDriveSlots() == 0 ) &&
				( m_TrayInfo.getNumControllerSlots() > 0 ) )
			title				= MessageFormat.format(
										Resource.getString(
											"TRAY_COMPONENTS_TITLE_CONTROLLER" ),
										m_OneArgument );
		else
		{
			if ( ( m_TrayInfo.getNumDriveSlots() > 0 ) &&
					( m_TrayInfo.getNumControllerSlots() == 0 ) )
				title			= MessageFormat.format(
										Resource.getString(
											"TRAY_COMPONENTS_TITLE_DRIVE" ),
										m_OneArgument );
			else
				title			= MessageFormat.format(
										Resource.getString(
											"TRAY_COMPONENTS_TITLE_GENERIC" ),
										m_OneArgument );
		}
		setTitle( title );

		// Configure the panels.
		getContentPane().add( BorderLayout.CENTER, m_PanelForTopAndMiddle );
		getContentPane().add( BorderLayout.SOUTH, buttonPanel );

		// Configure buttons and listeners
		m_CloseButton = new JButton();
		// The Close button must exist before setStatusText runs, because the battery handler links
		// the Reset button's focus order to it.
		m_CloseButton.setText( Resource.getString( "CLOSE"  ) );
		m_CloseButton.setMnemonic( Resource.getChar( "CLOSE_MNEMONIC" ) );
		m_CloseButton.addActionListener( this );
		buttonPanel.add( m_CloseButton );
		super.setInitialFocusTo(m_CloseButton);

		// Go set status' of all the components
		setStatusText();
		setTrayStatusText();

		// Configure and add the Miscellaneous status panel.
		GridBagConstraints constraints;
		// The middle panel takes a full row and grows both ways, with a top gap of V_BORDER
		// separating it from the battery panel.
		constraints				= new GridBagConstraints();
		constraints.gridx		= GridBagConstraints.RELATIVE;
		constraints.weightx		= 1.0;
		constraints.weighty		= 1.0;
		constraints.fill		= GridBagConstraints.BOTH;
		constraints.gridwidth	= GridBagConstraints.REMAINDER;
		constraints.insets		= new Insets( V_BORDER, PANEL_BORDER, 0, PANEL_BORDER );
		( (GridBagLayout)m_PanelForTopAndMiddle.getLayout()).setConstraints(
			m_MiddlePanel, constraints );
		m_PanelForTopAndMiddle.add( m_MiddlePanel );

		// Add labels to the Miscellaneous panel.
		addLabel( m_TrayLabel );
		addLabel( m_FansLabel );
		addLabel( m_PowerSupplyLabel );
		addLabel( m_MiniHubLabel );
		addLabel( m_GbicLabel );
		addLabel( m_EsmCardStatusLabel );
		addLabel( m_EsmCardRedundancyLabel );
		addLabel( m_TemperatureLabel );
		addLabel( m_UpsLabel );

		// Set the TextArea title in the top panel big enough that the
		// title text shows up fully.
		if ( m_TopPanel != null )
		{
			// The top panel's border is the TitledBorder set while the battery panel was built, so
			// the cast holds whenever the panel exists.
			TitledBorder topPanelBorder =
										(TitledBorder)m_TopPanel.getBorder();
			Dimension minDim			=
									topPanelBorder.getMinimumSize(
																m_TopPanel );

			Dimension prefDim			= m_TopPanel.getPreferredSize();
			// Widen to the title's minimum plus PANEL_BORDER when the content is narrower. For
			// example, a preferred width of 150 with a title minimum of 180 becomes 195, while a
			// width of 200 stays as it is.
			if ( prefDim.width < ( minDim.width + PANEL_BORDER ) )
			{
				prefDim.width			= minDim.width + PANEL_BORDER;
				m_TopPanel.setPreferredSize( prefDim );
			}
		}

		// Set the main panel in the middle of the dialog big enough that
		// the title text shows up fully and the labels do too.
		TitledBorder middlePanelBorder	= (TitledBorder)m_MiddlePanel.getBorder();
		if ( middlePanelBorder != null )
		{
			Dimension minDim		= middlePanelBorder.getMinimumSize( m_MiddlePanel );
			Dimension prefDim		= m_MiddlePanel.getPreferredSize();
			if ( prefDim.width < ( minDim.width + PANEL_BORDER ) )
			{
				prefDim.width		= minDim.width + PANEL_BORDER;
				m_MiddlePanel.setPreferredSize( prefDim );
			}
		}

		// Sizing happens after all rows are added and the preferred widths are adjusted, so those
		// adjustments take effect.
		setSize( getPreferredSize() );
	} // TrayComponentsDialog()

    public void actionPerformed( ActionEvent event )
    {
        // Close posts a WINDOW_CLOSING event so the window's own closing handling runs. Reset
        // builds a fresh confirmation box each time, wiring the listener that performs the reset
        // and a window listener that redraws the battery status after the box closes.
        if ( event.getSource() == m_CloseButton )
        	dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
		else if ( event.getSource() == m_ResetButton )
		{
			m_ResetMessageBox = new ConfirmationBox( this,
				Resource.getString( "TRAY_COMPONENTS_CONFIRM_RESET_TITLE" ),
				Resource.getString( "TRAY_COMPONENTS_CONFIRM_RESET_TEXT" ),
							JOptionPane.INFORMATION_MESSAGE,
							8,
							11 );
			m_ResetMessageBox.setActionListener( new ResetListener() );
			m_ResetMessageBox.addWindowListener(
								new ResetWindowListener( this ) );
			m_ResetMessageBox.setVisible( true );
		}
    } // actionPerformed()

	/**
	 * Add the specified label to the Miscellaneous panel.
	 * @param aLabel	Label descriping the misc. stuff.
	 */
	private void						addLabel(
											JLabel aLabel )
	{
		final int H_BORDER = 15;
		final int V_BORDER = 5;

		// A null label means the component kind was absent, so no row is added.
		if ( aLabel == null )
			return;

		// The constraints are created on first use and shared after that; each label spans the
		// remaining row width, so the labels stack one per row.
		if ( m_LabelConstraints == null )
		{
			// Set up label constraints
			m_LabelConstraints		= new GridBagConstraints();

			m_LabelConstraints.gridx		= GridBagConstraints.RELATIVE;
			m_LabelConstraints.weightx		= 1.0;
			m_LabelConstraints.weighty		= 1.0;
			m_LabelConstraints.fill			= GridBagConstraints.BOTH;
			m_LabelConstraints.gridwidth	= GridBagConstraints.REMAINDER;
			m_LabelConstraints.insets		= new Insets( 0, H_BORDER,
														  V_BORDER, H_BORDER );
		}

		( (GridBagLayout)m_MiddlePanel.getLayout()).setConstraints(
												aLabel,
												m_LabelConstraints );
		m_MiddlePanel.add( aLabel );
	} // addLabel()

	/**
	 * Sets the battery status/icon according to the specified status value.
	 * @param status the battery status value.
	 */
	private void setBatteryStatusText( int status )
	{
		final int			H_BORDER			= 15;
		final int			V_BORDER			= 5;
		String				ageString			= "";
		String				daysLeftString		= "";
		String				statusString		= "";
		String				fullStatusString	= "";

		// Stored so that the switch below uses the same value that later redraws overwrite.
		m_CurrentBatteryStatus					= status;

		// The text area doubles as a built flag. The first battery builds the top panel, both
		// titled borders and the Reset button; later calls, including redraws after a reset, only
		// update the text and icon.
		if ( m_BatteryStatusTextArea == null )
		{
			// Go create the top panel.
			m_TopPanel								= new JPanel( new GridBagLayout() );
			GridBagConstraints constraints;
			constraints				= new GridBagConstraints();
			constraints.gridx		= GridBagConstraints.RELATIVE;
			constraints.weightx		= 1.0;
			constraints.weighty		= 0.1;
			constraints.fill		= GridBagConstraints.HORIZONTAL;
			constraints.gridwidth	= GridBagConstraints.REMAINDER;
			constraints.insets		= new Insets( V_BORDER * 3, H_BORDER,
													 0, H_BORDER );
			( (GridBagLayout)m_PanelForTopAndMiddle.getLayout()).setConstraints(
				m_TopPanel, constraints );
			m_PanelForTopAndMiddle.add( m_TopPanel );

			// Set up Icon Constraints.
			m_BatteryIcon 						= new JLabel();
			m_BatteryIcon.setIcon(
					Resource.getIcon( getClass(), "ICON_BATTERY_OPTIMAL" ) );

			constraints				= new GridBagConstraints();
			constraints.gridx		= 0;
			// A tiny x weight keeps the icon column narrow, so nearly all extra width goes to the
			// text area.
			constraints.weightx		= 0.001;
			constraints.weighty		= 1.0;
			constraints.fill		= GridBagConstraints.NONE;
			constraints.insets		= new Insets( 0, H_BORDER, V_BORDER, 0 );
			( (GridBagLayout)m_TopPanel.getLayout()).setConstraints(
												m_BatteryIcon,
												constraints );
			m_TopPanel.add( m_BatteryIcon );

			m_BatteryStatusTextArea				= new JTextArea();
			m_BatteryStatusTextArea.setLineWrap( true );
			m_BatteryStatusTextArea.setWrapStyleWord( true );
			m_BatteryStatusTextArea.setEditable( false );
			// The matching background and font make the read-only text area look like a label.
			m_BatteryStatusTextArea.setBackground( m_TopPanel.getBackground() );
			m_BatteryStatusTextArea.setFont( m_BatteryIcon.getFont() );

			constraints				= new GridBagConstraints();
			constraints.gridx		= 1;
			constraints.weightx		= 1.0;
			constraints.weighty		= 1.0;
			constraints.fill		= GridBagConstraints.BOTH;
			constraints.gridwidth	= GridBagConstraints.REMAINDER;
			constraints.insets		= new Insets( 0, H_BORDER, 0, H_BORDER );
			( (GridBagLayout)m_TopPanel.getLayout()).setConstraints(
												m_BatteryStatusTextArea,
												constraints );
			m_TopPanel.add( m_BatteryStatusTextArea );

			// Set up Reset button.
			m_ResetButton				= new JButton();
			m_ResetButton.setText(
				Resource.getString( "TRAY_COMPONENTS_RESET" ) );
			m_ResetButton.setMnemonic(
				Resource.getChar( "TRAY_COMPONENTS_RESET_MNEMONIC" ) );
			// Focus order is linked both ways between Reset and Close, which is why Close must
			// already exist.
			m_ResetButton.setNextFocusableComponent(
				m_CloseButton );
			m_CloseButton.setNextFocusableComponent(
				m_ResetButton );

			constraints					= new GridBagConstraints();
			constraints.gridx			= GridBagConstraints.RELATIVE;
			constraints.weightx			= 1.0;
			constraints.weighty			= 1.0;
			constraints.fill			= GridBagConstraints.NONE;
			constraints.anchor			= GridBagConstraints.EAST;
			constraints.gridwidth		=
							GridBagConstraints.REMAINDER;
			constraints.insets			= new Insets(
								V_BORDER, H_BORDER, V_BORDER, H_BORDER );
			( (GridBagLayout)m_TopPanel.getLayout()).setConstraints(
												m_ResetButton,
												constraints );
			m_TopPanel.add( m_ResetButton );
			m_ResetButton.addActionListener( this );

			// Go set up the appearance of the top battery pack graph panel.
			TitledBorder topPanelBorder	= new TitledBorder(
											Resource.getString(
									"TRAY_COMPONENTS_BORDER_TITLE_TOP" ) );
			topPanelBorder.setTitlePosition( TitledBorder.TOP );
			topPanelBorder.setTitleJustification( TitledBorder.LEFT );
			topPanelBorder.setTitleColor( Color.black );
			m_TopPanel.setBorder( topPanelBorder );

			// Configure the appearance of the main panel with the battery
			// text array.
			TitledBorder middlePanelBorder	= new TitledBorder(
											Resource.getString(
											"TRAY_COMPONENTS_BORDER_TITLE_BOTTOM" ) );
			middlePanelBorder.setTitlePosition( TitledBorder.TOP );
			middlePanelBorder.setTitleJustification( TitledBorder.LEFT );
			middlePanelBorder.setTitleColor( Color.black );
			// The middle panel's border is set here, so that panel has a title only when a battery
			// exists.
			m_MiddlePanel.setBorder( middlePanelBorder );
		}

		// Go remove any currently displayed battery status info.
		m_BatteryStatusTextArea.setText( " " );

		// Go get the battery age info ready to display.
		String unknownString			= "Unknown";
		m_OneArgument[0]				= unknownString;
		ageString						=
			MessageFormat.format(
				Resource.getString( "BATTERY_AGE" ), m_OneArgument );
		m_OneArgument[0]				= unknownString;
		daysLeftString					=
			MessageFormat.format(
				Resource.getString( "BATTERY_DAYS_LEFT" ), m_OneArgument );

		// Now go make the icon change if necessary.
        switch( m_CurrentBatteryStatus )
        {
            case 1:
                statusString = SamResource.getGlobalString( "OK" );
				m_BatteryIcon.setIcon(
					Resource.getIcon(
						getClass(), "ICON_BATTERY_OPTIMAL" ) );
                break;

			case 5:
                statusString =
					Resource.getString( "FAILED" );
				m_BatteryIcon.setIcon(
					Resource.getIcon(
						getClass(), "ICON_BATTERY_FAILED" ) );
                break;

			case 2:
                statusString =
					Resource.getString( "NEAR_EXPIRATION" );
				m_BatteryIcon.setIcon(
					Resource.getIcon(
						getClass(), "ICON_BATTERY_FAILED" ) );
                break;

            default:
                break;
		}

		// Set battery status text.
		m_OneArgument[0]				= statusString;
		fullStatusString				=
			MessageFormat.format(
				Resource.getString( "BATTERY_STATUS" ), m_OneArgument );

		// setText replaces the old content and the appends add age and days left, giving three
		// lines: status, age, days left.
		m_BatteryStatusTextArea.setText( fullStatusString );
		m_BatteryStatusTextArea.append( "\n" );
		m_BatteryStatusTextArea.append( ageString );
		m_BatteryStatusTextArea.append( "\n" );
		m_BatteryStatusTextArea.append( daysLeftString );

		// All done.
		return;
	} // setBatteryStatusText()

	private void setEsmCardStatusText(
		ComponentInfo			esmCardInfo,
		int         			status )
	{
		// Counts every card in this tray; the method is called once per card, so the totals grow
		// across calls.
		m_TotalEsmCardCount++;
		// The redundancy label starts as OK on the first card and can only be switched to the bad
		// form afterwards, never back.
		if ( m_EsmCardRedundancyLabel == null )
		{
			m_EsmCardRedundancyLabel		= new JLabel();
			m_OneArgument[0]				= Resource.getString( "OK" );
			m_EsmCardRedundancyLabel.setIcon(
				Resource.getIcon(
					getClass(),
					"ICON_ESM_CARD_OPTIMAL" ) );
			m_EsmCardRedundancyLabel.setText(
				MessageFormat.format(
					Resource.getString(
						"TRAY_COMPONENTS_ESM_REDUNDANCY_STATUS" ),
					m_OneArgument ) );
		}
		// Each card flagged for non-redundant access increments the lost count, and the label
		// shows that count. For example, two flagged cards out of three leave the text formatted
		// with "2".
		if ( esmCardInfo.getComponentData().getEsm().getNonRedundantAccess() )
		{
			m_LostRedundEsmCardCount++;
			m_OneArgument[0]				= Integer.toString(
											  m_LostRedundEsmCardCount );
			m_EsmCardRedundancyLabel.setIcon(
				Resource.getIcon(
					getClass(),
					"ICON_ESM_CARD_LOSS_REDUNDANCY" ) );
			m_EsmCardRedundancyLabel.setText(
				MessageFormat.format(
					Resource.getString(
						"TRAY_COMPONENTS_ESM_REDUNDANCY_BAD_STATUS" ),
					m_OneArgument ) );
		}


		if ( m_EsmCardStatusLabel == null )
			m_EsmCardStatusLabel		= new JLabel();

		// Status 5 adds to the failed count and 7 to the removed count; other values only add to
		// the total.
		switch( status )
		{
			case 5:
				m_FailedEsmCardCount++;
				break;

			case 7:
				m_RemovedEsmCardCount++;
				break;

			default:
				break;
		}

		// Any failure or removal so far selects the three-argument bad format (total, failed,
		// removed) with the failed icon; otherwise the two-argument OK format is used. For
		// example, a card with status 5 followed by one with an unlisted value ends as "2", "1",
		// "0".
		if ( ( m_FailedEsmCardCount > 0 ) || ( m_RemovedEsmCardCount > 0 ) )
		{
			m_ThreeArguments[0]			= Integer.toString( m_TotalEsmCardCount );
			m_ThreeArguments[1]			= Integer.toString( m_FailedEsmCardCount );
			m_ThreeArguments[2]			= Integer.toString( m_RemovedEsmCardCount );
			m_EsmCardStatusLabel.setIcon(
				Resource.getIcon(
					getClass(),
					"ICON_ESM_CARD_FAILED" ) );
			m_EsmCardStatusLabel.setText(
				MessageFormat.format(
					Resource.getString( "TRAY_COMPONENTS_ESM_BAD_STATUS" ),
					m_ThreeArguments ) );
		}
		else
		{
			m_TwoArguments[0]			= Integer.toString( m_TotalEsmCardCount );
			m_TwoArguments[1]	= Resource.getString( "OK" );
			m_EsmCardStatusLabel.setIcon(
				Resource.getIcon(
						getClass(), "ICON_ESM_CARD_OPTIMAL" ) );
			m_EsmCardStatusLabel.setText(
				MessageFormat.format(
					Resource.getString( "TRAY_COMPONENTS_ESM_STATUS" ),
					m_TwoArguments ) );
		}

		return;
	} // setEsmCardStatusText()

	private void setFanStatusText(
		int         status )
	{
		// Same counting scheme as the ESM cards. For example, fans with an unlisted value, then 7,
		// then an unlisted value give totals 1, 2 and 3. From the second call on, the removed
		// count is 1, so the label ends in the bad format with "3", "0", "1".
		m_TotalFanCount++;
		if ( m_FansLabel == null )
			m_FansLabel		= new JLabel();

		switch( status )
		{
			case 5:
				m_FailedFanCount++;
				break;

			case 7:
				m_RemovedFanCount++;
				break;

			default:
				break;
		}

		if ( ( m_FailedFanCount > 0 ) || ( m_RemovedFanCount > 0 ) )
		{
			m_ThreeArguments[0]			= Integer.toString( m_TotalFanCount );
			m_ThreeArguments[1]			= Integer.toString( m_FailedFanCount );
			m_ThreeArguments[2]			= Integer.toString( m_RemovedFanCount );
			m_FansLabel.setIcon(
				Resource.getIcon(
					getClass(),
					"ICON_FAN_FAILED" ) );
			m_FansLabel.setText(
				MessageFormat.format(
					Resource.getString( "TRAY_COMPONENTS_FANS_BAD_STATUS" ),
					m_ThreeArguments ) );
		}
		else
		{
			m_TwoArguments[0]			= Integer.toString( m_TotalFanCount );
			m_TwoArguments[1]	= Resource.getString( "OK" );
			m_FansLabel.setIcon(
				Resource.getIcon(
						getClass(), "ICON_FAN_OPTIMAL" ) );
			m_FansLabel.setText(
				MessageFormat.format(
					Resource.getString( "TRAY_COMPONENTS_FANS_STATUS" ),
					m_TwoArguments ) );
		}

		return;
	} // setFanStatusText()

	private void setGbicStatusText(
		int         status )
	{
		// Mirrors setFanStatusText for GBICs; once any failure or removal has been counted, the
		// label stays in the bad form for the life of this dialog.
		m_TotalGbicCount++;
		if ( m_GbicLabel == null )
			m_GbicLabel		= new JLabel();

		switch( status )
		{
			case 5:
				m_FailedGbicCount++;
				break;

			case 7:
				m_RemovedGbicCount++;
				break;

			default:
				break;
		}

		if ( ( m_FailedGbicCount > 0 ) || ( m_RemovedGbicCount > 0 ) )
		{
			m_ThreeArguments[0]			= Integer.toString( m_TotalGbicCount );
			m_ThreeArguments[1]			= Integer.toString( m_FailedGbicCount );
			m_ThreeArguments[2]			= Integer.toString( m_RemovedGbicCount );
			m_GbicLabel.setIcon(
				Resource.getIcon(
					getClass(),
					"ICON_GBIC_FAILED" ) );
			m_GbicLabel.setText(
				MessageFormat.format(
					Resource.getString( "TRAY_COMPONENTS_GBIC_BAD_STATUS" ),
					m_ThreeArguments ) );
		}
		else
		{
			m_TwoArguments[0]			= Integer.toString( m_TotalGbicCount );
			m_TwoArguments[1]   = Resource.getString( "OK" );
			m_GbicLabel.setIcon(
				Resource.getIcon(
						getClass(), "ICON_GBIC_OPTIMAL" ) );
			m_GbicLabel.setText(
				MessageFormat.format(
					Resource.getString( "TRAY_COMPONENTS_GBIC_STATUS" ),
					m_TwoArguments ) );
		}

		return;
	} // setGbicStatusText()

	private void setMinihubStatusText(
		int         status )
	{
		// Same counting and label rules as the fan handler, applied to mini hubs.
		m_TotalMinihubCount++;
		if ( m_MiniHubLabel == null )
			m_MiniHubLabel		= new JLabel();

		switch( status )
		{
			case 5:
				m_FailedMiniHubCount++;
				break;

			case 7:
				m_RemovedMiniHubCount++;
				break;

			default:
				break;
		}

		if ( ( m_FailedMiniHubCount > 0 ) || ( m_RemovedMiniHubCount > 0 ) )
		{
			m_ThreeArguments[0]			= Integer.toString( m_TotalMinihubCount );
			m_ThreeArguments[1]			= Integer.toString( m_FailedMiniHubCount );
			m_ThreeArguments[2]			= Integer.toString( m_RemovedMiniHubCount );
			m_MiniHubLabel.setIcon(
				Resource.getIcon(
					getClass(),
					"ICON_MINI_HUB_FAILED" ) );
			m_MiniHubLabel.setText(
				MessageFormat.format(
					Resource.getString( "TRAY_COMPONENTS_MINI_HUB_BAD_STATUS" ),
					m_ThreeArguments ) );
		}
		else
		{
			m_TwoArguments[0]			= Integer.toString( m_TotalMinihubCount );
			m_TwoArguments[1]   = Resource.getString( "OK" );
			m_MiniHubLabel.setIcon(
				Resource.getIcon(
						getClass(), "ICON_MINI_HUB_OPTIMAL" ) );
			m_MiniHubLabel.setText(
				MessageFormat.format(
					Resource.getString( "TRAY_COMPONENTS_MINI_HUB_STATUS" ),
					m_TwoArguments ) );
		}

		return;
	} // setMinihubStatusText()

	private void setPowerSupplyStatusText(
		int			status )
	{
		// Same counting and label rules as the fan handler, applied to power supplies.
		m_TotalPowerSupplyCount++;
		if ( m_PowerSupplyLabel == null )
			m_PowerSupplyLabel		= new JLabel();

		switch( status )
		{
			case 5:
				m_FailedPowerSupplyCount++;
				break;

			case 7:
				m_RemovedPowerSupplyCount++;
				break;

			default:
				break;
		}

		if ( ( m_FailedPowerSupplyCount > 0 ) ||
				( m_RemovedPowerSupplyCount > 0 ) )
		{
			m_ThreeArguments[0]			= Integer.toString( m_TotalPowerSupplyCount );
			m_ThreeArguments[1]			= Integer.toString( m_FailedPowerSupplyCount );
			m_ThreeArguments[2]			= Integer.toString( m_RemovedPowerSupplyCount );
			m_PowerSupplyLabel.setIcon(
				Resource.getIcon(
					getClass(),
					"ICON_POWER_SUPPLY_FAILED" ) );
			m_PowerSupplyLabel.setText(
				MessageFormat.format(
					Resource.getString( "TRAY_COMPONENTS_PWR_SUPPLY_BAD_STATUS" ),
					m_ThreeArguments ) );
		}
		else
		{
			m_TwoArguments[0]			= Integer.toString( m_TotalPowerSupplyCount );
			m_TwoArguments[1]   = Resource.getString( "OK" );
			m_PowerSupplyLabel.setIcon(
				Resource.getIcon(
						getClass(), "ICON_POWER_SUPPLY_OPTIMAL" ) );
			m_PowerSupplyLabel.setText(
				MessageFormat.format(
					Resource.getString( "TRAY_COMPONENTS_PWR_SUPPLY_STATUS" ),
					m_TwoArguments ) );
		}

		return;
	} // setPowerSupplyStatusText()

	private void setStatusText()
	{
		// Walks the whole component list once. The list order decides the order in which handlers
		// see components, so for batteries, temperature and UPS the last matching component sets
		// the shown state.
		ComponentInfo[] componentInfos		= m_StorageArrayInfo.getComponentInfos();
		ComponentInfo	aComponentInfo;
		TrayRef			aTrayRef;
		int				componentTypeStatus;
		for ( int i = 0; i < componentInfos.length; i++ )
		{
			// Is this a component we want status on?
			aComponentInfo				= componentInfos[i];
			aTrayRef					= aComponentInfo.
										  getPhysicalLocation().
										  getTrayRef();
			// Components located in other trays are skipped; the comparison uses the tray
			// reference's equals.
			if ( m_TrayInfo.getReference().equals( aTrayRef ) == false )
				continue;
			componentTypeStatus			= aComponentInfo.
										  getStatus().getValue();
			// Dispatch is by component type value; unlisted types are ignored and so never create
			// a label.
			switch( aComponentInfo.getComponentData().
					getComponentType().getValue() )
			{
					case 2:
						setBatteryStatusText(
							componentTypeStatus );
						break;

					case 5:
						setEsmCardStatusText(
							aComponentInfo,
							componentTypeStatus );
						break;

					case 1:
						setFanStatusText(
							componentTypeStatus );
						break;

					case 8:
						setGbicStatusText(
							componentTypeStatus );
						break;

					case 7:
						setMinihubStatusText(
							componentTypeStatus );
						break;

					case 3:
						setPowerSupplyStatusText(
							componentTypeStatus );
						break;

					case 4:
						setTemperatureStatusText(
							componentTypeStatus );
						break;

					case 6:
						setUpsStatusText(
							componentTypeStatus );
						break;

					default:
						break;
			}
		}

		return;
	} // setStatusText()

	private void setTemperatureStatusText(
		int         status )
	{

		// The label is created with the OK text and icon for the first sensor. Statuses 2, 3 and 4
		// overwrite it, while 5 and unlisted values leave the current text as it is.
		if ( m_TemperatureLabel == null )
		{
			m_TemperatureLabel			= new JLabel();
			m_OneArgument[0]			= Resource.getString( "OK" );
			m_TemperatureLabel.setIcon(
				Resource.getIcon(
					getClass(),
					"ICON_TEMPERATURE_OPTIMAL" ) );
			m_TemperatureLabel.setText(
				MessageFormat.format(
					Resource.getString( "THERMAL_SENSOR_STATUS" ),
					m_OneArgument ) );
		}

		switch( status )
		{
				case 5:
					break;

				// Value 2 changes only the text; the icon keeps whatever was set before.
				case 2:
					m_OneArgument[0] = Resource.getString(
						"NEAR_EXPIRATION" );

					m_TemperatureLabel.setText(
						MessageFormat.format(
							Resource.getString( "THERMAL_SENSOR_STATUS" ),
							m_OneArgument ) );
					break;

				case 3:
					m_OneArgument[0] = Resource.getString(
						"NOMINAL_TEMP_EXCEED" );

					m_TemperatureLabel.setIcon(
						Resource.getIcon(
							getClass(),
							"ICON_TEMP_NOMINAL_EXCEEDED" ) );

					m_TemperatureLabel.setText(
						MessageFormat.format(
							Resource.getString( "THERMAL_SENSOR_STATUS" ),
							m_OneArgument ) );
					break;

				case 4:
					m_OneArgument[0] = Resource.getString(
						"MAX_TEMP_EXCEED" );

					m_TemperatureLabel.setIcon(
						Resource.getIcon(
							getClass(),
							"ICON_TEMP_MAX_EXCEEDED" ) );

					m_TemperatureLabel.setText(
						MessageFormat.format(
							Resource.getString( "THERMAL_SENSOR_STATUS" ),
							m_OneArgument ) );
					break;

				default:
					break;
		}

		return;
	} // setTemperatureStatusText()

	private void setTrayStatusText()
	{

		// Go make sure this tray has a drive tray path to it.
		if ( m_TrayInfo.getNumControllerSlots() != 0 )
			return;

		if ( m_TrayLabel == null )
		{
			m_TrayLabel					= new JLabel();
			m_OneArgument[0]			= Resource.getString( "OK" );
			m_TrayLabel.setIcon(
				Resource.getIcon(
					getClass(),
					"ICON_DRIVE_TRAY_OPTIMAL" ) );
			m_TrayLabel.setText(
				MessageFormat.format(
					Resource.getString( "TRAY_PATH_REDUNDANCY" ),
					m_OneArgument ) );
		}

		// Non-redundant access switches the row to the failed icon and the lost-redundancy text.
		if ( m_TrayInfo.getNonRedundantAccess() )
		{
			// Fill in the label text.
			m_TrayLabel.setIcon(
				Resource.getIcon(
					getClass(),
					"ICON_DRIVE_TRAY_FAILED" ) );
			m_OneArgument[0]			= Resource.getString(
				"PATH_REDUNDANCY_LOST" );
			m_TrayLabel.setText(
				MessageFormat.format(
					Resource.getString( "TRAY_PATH_REDUNDANCY" ),
					m_OneArgument ) );
		}

		return;
	} // setTrayStatusText()

	private void setUpsStatusText(
		int					status )
	{
		String iconString;
		if ( m_UpsLabel == null )
			m_UpsLabel			= new JLabel();

		// Every status sets both text and icon, and anything other than 5 or 6 is shown as
		// standby. Repeated calls replace rather than accumulate, so the last UPS in the list
		// decides the row.
		switch( status )
		{
			case 5:
				m_OneArgument[0] = Resource.getString("UPS_FAILED");
				iconString		="ICON_UPS_TWO_MINUTE";
				break;
			case 6:
				m_OneArgument[0] = Resource.getString("UPS_ON_BATTERY");
				iconString		="ICON_UPS_INUSE";
				break;
			default:
				m_OneArgument[0] = Resource.getString("UPS_STANDBY");
				iconString		="ICON_UPS_STANDBY";
		}
		m_UpsLabel.setIcon(
			Resource.getIcon(getClass(), iconString ) );
		m_UpsLabel.setText(
			MessageFormat.format(
                            Resource.getString( "UPS_STATUS" ),
                            m_OneArgument ) );

		return;

	} // setUpsStatusText()



    /**
     * Runs when the confirmation box fires its action, handing the reset to a BackgroundTask built
     * on that box and starting it.
     */
    class ResetListener
    	implements ActionListener
    {
        public void actionPerformed( ActionEvent e )
        {
            new BackgroundTask( m_ResetMessageBox )
            {
                public void performOp()
                    throws ManagementOperationFailedException
                {
					BatteryParamsUpdateDescriptor batteryUpdateDesc;
					// One descriptor is reused for every battery: the reset flag stays true and
					// only the component reference changes before each setBatteryParams call.
					batteryUpdateDesc			= new BatteryParamsUpdateDescriptor();
					ComponentInfo[] componentInfos		=
										m_StorageArrayInfo.getComponentInfos();
					TrayRef trayRef;
					for ( int i = 0; i < componentInfos.length; i++ )
					{
						// See if this component is a battery in this tray.
						trayRef					= componentInfos[i].
												  getPhysicalLocation().getTrayRef();
						// Only components in this tray whose type value is 2, the value dispatched
						// to the battery handler, are reset.
						if ( ( m_TrayInfo.getReference().equals( trayRef ) == false ) ||
								( componentInfos[i].getComponentData().
									getComponentType().getValue() !=
									2 ) )
							continue;

						// Okay, this battery is in the tray; reset its age.
						batteryUpdateDesc.setResetBatteryAge( true );
						batteryUpdateDesc.setComponent(
							componentInfos[i].getComponentRef() );
						m_StorageArrayFacade.setBatteryParams(
							batteryUpdateDesc );
					}
					// Refresh runs once after all batteries. The flag is set only if every call
					// above returned without throwing, so a reset that throws triggers no redraw.
					m_StorageArrayFacade.refresh();
                	m_IsBatteryReset = true;
                } // performOp()
            }.start();
        } // actionPerformed()
    } // class ResetListener


    /** Used to handle closing of the message dialogs */
    static class ResetWindowListener
    	extends WindowAdapter
    {
        /**
         * As a static nested class, it reaches the dialog through this explicit reference instead
         * of an enclosing instance.
         */
        private TrayComponentsDialog dialog;

       	ResetWindowListener( TrayComponentsDialog dialog )
        {
            this.dialog = dialog;
        }

		public void windowClosed( WindowEvent e )
		{
        	// Acts only after a completed reset; clearing the flag first keeps a later close from
        	// redrawing again.
        	if ( dialog.m_IsBatteryReset )
        	{
				dialog.m_IsBatteryReset = false;
         		// A fresh array snapshot replaces the old one, so the status shown reflects the
         		// refresh done by the background task.
         		dialog.m_StorageArrayInfo =
         			dialog.m_StorageArrayFacade.
						getStorageArrayInfo();
         		dialog.m_SaCache				= dialog.m_StorageArrayInfo.getCache();
            	// Redraws with the status of this tray's batteries in the refreshed components.
            	ComponentInfo[] componentInfos	= dialog.m_StorageArrayInfo.getComponentInfos();
            	// Only the battery status is redrawn, and the other labels keep their values from
            	// construction. setBatteryStatusText finds the top panel already built and only
            	// rewrites the text and icon.
            	for ( int i = 0; i < componentInfos.length; i++ )
            		if ( dialog.m_TrayInfo.getReference().equals(
            				componentInfos[i].getPhysicalLocation().getTrayRef() ) &&
            				( componentInfos[i].getComponentData().
            					getComponentType().getValue() == 2 ) )
            			dialog.setBatteryStatusText( componentInfos[i].getStatus().getValue() );
            	// Revalidation lays out the text area again for its new contents.
            	dialog.m_BatteryStatusTextArea.revalidate();
			}
		}
	}
}
