/*
 * A TimerTask that counts a number down by one on each timer tick, skipping ticks while paused;
 * callers poll getRemaining and may reset the count.
 */
import java.util.TimerTask;

public class CountdownTask extends TimerTask{
    private int remaining = 60;
    private boolean paused = false;
    public CountdownTask(int time) {
        this.remaining = time;
    }
    
    public CountdownTask()
    {
    	
    }
    public int getRemaining() {
        return remaining;
    }
    
    public void pause()
    {
    	paused = true;
    }
    
    public void resume()
    {
    	paused = false;
    }
    /**
     * Each scheduled tick subtracts one unless paused, so a count of 60 reads 59 after one
     * unpaused tick.
     */
    public void run() {
    	if(!paused)
    	{
    		remaining--;
    	}	
        
    }
    public void setRemaining(int remaining) {
		this.remaining = remaining;
	}
}
