// The type of MainFrmae's extraHelper field, which nothing uses yet.
public class StatusPanel {
} // class
