/*
 * Runs an AndEngine live wallpaper that draws a scrolling street scene on a fixed 800 by 1024
 * camera, with layered parallax backgrounds, people and vehicles that walk or drive when tapped,
 * drifting lanterns, a sun or moon, fireworks and rockets. onCreateResources loads each image into
 * its own atlas at (0, 0). onCreateScene and onResumeGame later swap the image inside an atlas to
 * move between the day set, the night set or festival artwork picked from the current date and
 * hour. After each load the day flag is flipped, so the next sun tap loads the other set, and the
 * firework code and the rocket timer test that flag. Timers on the scene drive the vehicle cycle,
 * the repeating fireworks and the rockets, while touch handlers on sprites and on the scene start
 * walks, swap images and launch bursts.
 */
package com.pelrovo.indiadiwali;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.QuadraticBezierCurveMoveModifier;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.GravityParticleInitializer;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.IGameInterface;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

/**
 * All textures, sprites, modifiers and flags live in fields because the anonymous handlers built
 * in onCreateScene read and replace them long after that method has returned.
 */
public class ParallaxBackgroundAnim extends BaseLiveWallpaperService {
	// ===========================================================
	// Constants
	// ===========================================================

	private static int CAMERA_WIDTH = 800;
	/**
	 * These are scene units, not pixels. FillResolutionPolicy stretches this 800 by 1024 area over
	 * the whole display, so every position below is given in these units.
	 */
	private static int CAMERA_HEIGHT = 1024;


	private static int VEHICLE_TILE_ROWS = 2;
	private static int VEHICLE_TILE_COLUMNS = 1;
	
	

	// ===========================================================
	// Fields
	// ===========================================================

	boolean day = true;

	/**
	 * Each atlas holds a single image drawn at (0, 0). Swapping that image later, through
	 * clearTextureAtlasSources and createFromAsset, leaves the region made from it pointing at the
	 * same rectangle, so sprites built on the region show the new image.
	 */
	private BitmapTextureAtlas backgroundTexture;
	private BitmapTextureAtlas backgroundTexture1;
	private BitmapTextureAtlas backgroundTexture2;
	private BitmapTextureAtlas backgroundTexture3;
	private BitmapTextureAtlas backgroundTexture4;
	private BitmapTextureAtlas backgroundTexture5;
	private BitmapTextureAtlas mountainAtlas;
	private BitmapTextureAtlas vehicleTexture;
	private BitmapTextureAtlas vehicleTexture2right;
	private BitmapTextureAtlas vehicleTexture3right;
	private BitmapTextureAtlas vehicleTexture4;
	private BitmapTextureAtlas vehicleTexture5right;
	private BitmapTextureAtlas foliAtlas;
	private BitmapTextureAtlas wallAtlas;
	private BitmapTextureAtlas roadAtlas;
	private BitmapTextureAtlas lpersonAtlas;
	private BitmapTextureAtlas rpersonAtlas;
	private BitmapTextureAtlas kidAtlas;
	private BitmapTextureAtlas peeAtlas;
	private BitmapTextureAtlas particlesTexture;
	private BitmapTextureAtlas particlesTexture2;
	private BitmapTextureAtlas rocketAtlas;
	private BitmapTextureAtlas sunAtlas;
	private BitmapTextureAtlas eidMubarakAtlas;
	private BitmapTextureAtlas imageAtlas;
	private BitmapTextureAtlas flagAtlas1;
	BitmapTextureAtlas coupleAtlas;
	
	BitmapTextureAtlas heart1Atlas;
	BitmapTextureAtlas heart2Atlas;
	BitmapTextureAtlas heart3Atlas;
	BitmapTextureAtlas heart4Atlas;
	BitmapTextureAtlas heart5Atlas;
	BitmapTextureAtlas heart6Atlas;
	BitmapTextureAtlas heart7Atlas;
	BitmapTextureAtlas heart8Atlas;
	BitmapTextureAtlas heart9Atlas;

	/**
	 * Regions are made once in onCreateResources and sprites keep them. Later image swaps go into
	 * the atlases, and the new regions those calls return are discarded.
	 */
	private ITextureRegion backgroundRegion;
	private ITextureRegion backgroundRegion1;
	private ITiledTextureRegion backgroundRegion2;
	private ITextureRegion backgroundRegion3;
	private ITextureRegion backgroundRegion4;
	private ITextureRegion backgroundRegion5;

	private ITextureRegion mountains;
	private TiledTextureRegion vehicleRegion;

	private TiledTextureRegion vehicleRegion2right;
 
	private TiledTextureRegion vehicleRegion4;
	private TiledTextureRegion vehicleRegion3right;
	private TiledTextureRegion vehicleRegion5right;
	private ITextureRegion foliRegion;
	private ITextureRegion roadRegion;
	private ITextureRegion wallRegion;
	private TiledTextureRegion lpersonRegion;
	private TiledTextureRegion rpersonRegion;
	private TiledTextureRegion kidRegion;
	private TiledTextureRegion peeRegion;
	private ITextureRegion particlesRegion; // crackers
	private ITextureRegion particleRegion2; // sparkles
	private ITextureRegion rocketRegion;
	private ITextureRegion sunRegion;
	private ITextureRegion eidMubarakRegion;
	private ITextureRegion imageRegion;
	private ITextureRegion flagRegion;
	ITextureRegion coupleRegion;

	ITextureRegion heart1Region;
	ITextureRegion heart2Region;
	ITextureRegion heart3Region;
	ITextureRegion heart4Region;
	ITextureRegion heart5Region;
	ITextureRegion heart6Region;
	ITextureRegion heart7Region;
	ITextureRegion heart8Region;
	ITextureRegion heart9Region;

	private Camera mCamera; // The Camera is what "looks" at the Scene

	/**
	 * Index into fx_arr and fy_arr for the 3 s firework timer. It runs 0 to 7 and is set back to 0
	 * on resume.
	 */
	int i = 0;

	private Scene mScene;

	/**
	 * Day of month, year, month from 1 to 12 and hour from 0 to 23, read from the calendar in
	 * onCreateScene and onResumeGame and tested by the festival branches.
	 */
	private int date,year;
	int month,hour;

	/**
	 * Landmark layer, kept as a field so the per-frame handler at the end of onCreateScene can
	 * read its scene index.
	 */
	SequentialParallax parallaxBackground; // // parallax layers

	/**
	 * The one vehicle on the road. The 0.5 s timer detaches it when it reaches an end and builds
	 * the next vehicle into this same field, so handlers always act on the current one.
	 */
	private AnimatedSprite vehicleSprite; // Vehicles
	private AnimatedSprite rvehicleSprite = null;// Vehicles move right
	boolean blast = false;
	boolean toggle = false;
	/**
	 * ix (300) is where an entering vehicle stops, fx (1200) is the right end of the road and ix2
	 * (-550) the left end. iy is the top edge of the current vehicle and changes with the kind of
	 * vehicle.
	 */
	float ix, iy, iy2, fx, py, ix2,fx2;
	float by, bx1, bx2, ky, kx1, kx2;
	/**
	 * True once the current vehicle has been tapped and is leaving. It keeps later taps from
	 * building a second exit move, and the vehicle timer and onResumeGame clear it.
	 */
	boolean set = false;
	long taptime = 0;
	private long stoptime = 0;
	/**
	 * Shared by every burst. Each newly spawned particle sets stoptime to now plus interval, and
	 * every burst compares the clock against the same stoptime.
	 */
	private float interval = 0;
	private Sprite festivalSprite;
	Sprite couple;
	
	/**
	 * modifier1 takes the current vehicle off the road after a tap and modifier2 brings it in.
	 * Both are rebuilt for each vehicle in the cycle.
	 */
	MoveModifier modifier1; // animation move

	/**
	 * The kid walks out with km1 and back with km2. pm1 and pm2 move the person on the left, and
	 * pm3 and pm4 the person on the right. Each one's finish listener registers and resets its
	 * partner, so the walks repeat for good.
	 */
	MoveModifier km1;
	MoveModifier km2;
	MoveModifier modifier2;
	MoveModifier pm1;
	MoveModifier pm2;
	MoveModifier pm3;
	MoveModifier pm4;
	MoveModifier rmodifier1;
	MoveModifier rmodifier2;

	float px1, px2;

	AnimatedSprite rm;// right person
	AnimatedSprite lm;
	AnimatedSprite man;
	AnimatedSprite kid;
	float fx_arr[]; // fireworks
	float fy_arr[];
	/**
	 * Which vehicle is on the road: 1 car, 2 bullock cart, 3 rickshaw, 4 scooter, 5 auto. The
	 * vehicle timer advances it, and past 5 it wraps back to 1.
	 */
	int vindex = 1;
	int vrindex = 0;
	SharedPreferences preferences;
	boolean tap;// one touch options
	boolean tapf;// one touch two firework options
	boolean time;// time change option
	boolean conti;// Continous animation of fireworks
	boolean rocketf;// rocket showing program on/off flag
	boolean showeid;

	/**
	 * Counts bursts. It picks each burst's colours and, by its parity, the particle image. Tap
	 * bursts need it below 7 and the repeating timer below 5.
	 */
	int firecount = 0;

	private Sprite flag;
	Sprite eid;
	Sprite heart1;
	Sprite heart2;
	Sprite heart3;
	Sprite heart4;
	Sprite heart5; 
	Sprite heart6;
	Sprite heart7; 
	Sprite heart8;
	Sprite heart9;
	
	/**
	 * One upward drift per lantern. Each resets itself from its finish handler with new end
	 * points.
	 */
	MoveModifier h1move,h2move,h3move,h4move,h5move,h6move,h7move,h8move,h9move;
	
	/**
	 * For each lantern, hNx1 and hNy1 are the start point and hNx2 the end X of the current drift.
	 * The finish handlers rewrite them before they reset the drift.
	 */
	float h1x1,h1y1,h2x1,h2y1,h3x1,h3y1,h4x1,h6x1,h7x1,h8x1,h9x1;
	private float h4x2,h5x1;
	float h1x2,h1y2,h2x2,h3x2,h5x2,h6x2,h7x2,h8x2,h9x2;
	float h4x2h5x1,h4y1,h5y1,h6y1,h7y1,h8y1,h9y1;

	ArrayList<IAreaShape> spl = new ArrayList<IAreaShape>();
	/* Mountain layer */
	ArrayList<IAreaShape> ml = new ArrayList<IAreaShape>();
	/* Cloud layer */
	ArrayList<IAreaShape> cl = new ArrayList<IAreaShape>();
	/* Road layer */
	ArrayList<IAreaShape> rl = new ArrayList<IAreaShape>();
	/* Floating foliage layer */
	ArrayList<IAreaShape> fl = new ArrayList<IAreaShape>();
	
	
	long suntouch=0;// System holding a touch
	
	/**
	 * Side of the next rocket: 0 launches from the left and 1 from the right.
	 */
	int rindex = 0;
	boolean setr = false;
	boolean kidf = false;

	int sceneIndex = 0;
	/**
	 * True when today matches a festival branch. Together with showeid it decides whether the
	 * greeting and the festival image are drawn.
	 */
	private boolean isDate=false;
	
	Random r;
	/**
	 * Lantern images. Each of the nine lanterns keeps an index into this array, and both taps and
	 * finished drifts change it.
	 */
	String[] hearts={
			"valentine/chines_kandil01.png","valentine/chines_kandil02.png","valentine/chines_kandil03.png",
			"valentine/chines_kandil04.png","valentine/chines_kandil05.png"};
	private int index1,index2,index3,index4,index5,index6,index7,index8,index9;
	/**
	 * Set when the field is initialised, so it holds the array size, 5, and nextInt(length)
	 * returns 0 to 4.
	 */
	int length=hearts.length;
	
	boolean hf=false;
	
	ArrayList<Color> mincolor,maxcolor;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	/*
	 * Specify the Live wallpaper Option. return EngineOptions
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		DisplayMetrics displayMetrics = new DisplayMetrics();

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		wm.getDefaultDisplay().getRotation();

		// The camera spans the fixed scene area starting at (0, 0).
		this.mCamera = new Camera(0, 0, ParallaxBackgroundAnim.CAMERA_WIDTH, // Camera Width
				ParallaxBackgroundAnim.CAMERA_HEIGHT); // Camera Height

		// The first argument requests full screen. Portrait is fixed, and FillResolutionPolicy
		// stretches the camera area to the display without keeping its aspect ratio.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
				this.mCamera);
		// Dithering is turned on for rendering, which lessens colour banding.
		engineOptions.getRenderOptions().setDithering(true);

		return engineOptions;
	}

	/*
	 * Creating textures for background, character animation and other itmes
	 * Input 0 OnCreateResourcesCallback createResourcesCallback return void
	 */
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback createResourcesCallback) throws Exception {

		/*
		 * Loading Background, character
		 * animation and other textures to the memory
		 */
		//Parallax Background initialization
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Every atlas here is sized to hold its one image at (0, 0). The day, night and festival
		// images swapped in later must fit that same size.
		this.backgroundTexture = new BitmapTextureAtlas(this.getTextureManager(),
				800, 1024, TextureOptions.DEFAULT);
		this.backgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.backgroundTexture, this, "skyday.jpg", 0, 0);
		
		this.mountainAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				800, 1024, TextureOptions.BILINEAR);
		this.mountains = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mountainAtlas, this, "mountainsday.png", 0, 0);
		
		this.roadAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				800, 1024, TextureOptions.BILINEAR);
		this.roadRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.roadAtlas, this, "roadday.png", 0, 0);
		
		this.backgroundTexture1 = new BitmapTextureAtlas(this.getTextureManager(),
				800, 1024, TextureOptions.BILINEAR);
		this.backgroundRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.backgroundTexture1, this, "qutubday.png", 0,0);
		
		this.backgroundTexture2 = new BitmapTextureAtlas(this.getTextureManager(),
				800, 1024, TextureOptions.BILINEAR);
		
		// Made tiled with one column and one row so sp2 can be an AnimatedSprite. With one tile it
		// always shows the same frame.
		this.backgroundRegion2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.backgroundTexture2, this, "tajmahalday.png", 0, 0,1,1);
		this.backgroundTexture3 = new BitmapTextureAtlas(this.getTextureManager(),
				800, 1024, TextureOptions.BILINEAR);
		this.backgroundRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.backgroundTexture3, this, "gatewayday.png", 0, 0);
		
		this.backgroundTexture4 = new BitmapTextureAtlas(this.getTextureManager(),
				800, 1024, TextureOptions.BILINEAR);
		this.backgroundRegion4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.backgroundTexture4, this, "saanchistupa.png", 0,0);
		
		this.backgroundTexture5 = new BitmapTextureAtlas(this.getTextureManager(),
				800, 1024, TextureOptions.BILINEAR);
		this.backgroundRegion5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.backgroundTexture5, this, "charminarday.png", 0, 0);
		
		
		
		this.wallAtlas = new BitmapTextureAtlas(this.getTextureManager(), 
				800, 1024, TextureOptions.BILINEAR);
		this.wallRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.wallAtlas, this, "wall.png", 0, 0);
		
		this.foliAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				800, 161);
		this.foliRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.foliAtlas, this, "foliage.png", 0, 0);
		
		this.imageAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				200, 200, TextureOptions.BILINEAR);
		this.imageRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.imageAtlas, this, "rakhi01.png", 0, 0);
		
		this.flagAtlas1 = new BitmapTextureAtlas(this.getTextureManager(),
				280, 400, TextureOptions.BILINEAR);
		this.flagRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.flagAtlas1, this, "flag03_400x10.png", 0, 0);
		

		// Vehicles
		this.vehicleTexture = new BitmapTextureAtlas(this.getTextureManager(),
				377, 413, TextureOptions.BILINEAR);
		// Each vehicle sheet is read as 1 column by 2 rows, two frames stacked vertically, which
		// animate(400) alternates.
		this.vehicleRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.vehicleTexture, this, "car_lr.png", 0, 0, VEHICLE_TILE_COLUMNS, VEHICLE_TILE_ROWS);
		
		this.vehicleTexture4 = new BitmapTextureAtlas(this.getTextureManager(),
				300, 500, TextureOptions.BILINEAR);
		this.vehicleRegion4 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.vehicleTexture4, this,"rickshaw.png", 0, 0, VEHICLE_TILE_COLUMNS, VEHICLE_TILE_ROWS);
		

		// Right side vehicles
		this.vehicleTexture2right = new BitmapTextureAtlas(
				this.getTextureManager(), 363, 501, TextureOptions.BILINEAR);
		
		this.vehicleRegion2right = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.vehicleTexture2right, this, "scooter_r.png", 0, 0, VEHICLE_TILE_COLUMNS,
				VEHICLE_TILE_ROWS);
		this.vehicleTexture3right = new BitmapTextureAtlas(
				this.getTextureManager(), 400, 500, TextureOptions.BILINEAR);
		this.vehicleRegion3right = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.vehicleTexture3right, this, "bullock_r.png", 0, 0, VEHICLE_TILE_COLUMNS,
				VEHICLE_TILE_ROWS);
		this.vehicleTexture5right = new BitmapTextureAtlas(
				this.getTextureManager(), 400, 500, TextureOptions.BILINEAR);
		this.vehicleRegion5right = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.vehicleTexture5right, this, "auto_r.png", 0, 0, VEHICLE_TILE_COLUMNS,
				VEHICLE_TILE_ROWS);
		
		this.rocketAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				20, 100);
		this.rocketRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.rocketAtlas, this, "rocket5.png", 0, 0);
		

		// Particule texture
		this.particlesTexture = new BitmapTextureAtlas(this.getTextureManager(),
				30, 30, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Tap bursts use this flare image when firecount is even and particleRegion2 when it is
		// odd. Rocket bursts always use the flare.
		this.particlesRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.particlesTexture, this, "flare5.png", 0, 0);
		
		this.particlesTexture2 = new BitmapTextureAtlas(this.getTextureManager(),
				30, 30, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.particleRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.particlesTexture2, this, "white.png", 0, 0);

		this.sunAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				150, 150,TextureOptions.BILINEAR);
		this.sunRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.sunAtlas, this, "sun.png", 0, 0);

		this.eidMubarakAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				690, 138);
		this.eidMubarakRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.eidMubarakAtlas, this, "eid_mubarak.png", 0, 0);

		this.lpersonAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				136, 203,TextureOptions.BILINEAR);

		// 2 by 2 frames. The person on the left shows frames 0 and 1 on one leg of the walk and
		// frames 2 and 3 on the other.
		this.lpersonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.lpersonAtlas, this, "begger.png", 0, 0, 2, 2);

		this.rpersonAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				350, 250,TextureOptions.BILINEAR);
		// 2 by 2 frames. The person on the right uses frames 0 and 2 walking out and frames 1 and
		// 3 walking back.
		this.rpersonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.rpersonAtlas, this, "bhaji.png", 0, 0, 2, 2);
		
		
		this.kidAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				400, 250,TextureOptions.BILINEAR);
		// 3 by 2 frames. The kid uses 1, 0, 2, 0 walking right and 3, 5, 4, 5 walking back.
		this.kidRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.kidAtlas, this, "kid.png", 0, 0, 3, 2);
		

		
		this.peeAtlas = new BitmapTextureAtlas(this.getTextureManager(), 
				100, 200,TextureOptions.BILINEAR);
		this.peeRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.peeAtlas, this, "person.png", 0, 0, 1, 2);
		
		this.coupleAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				300, 400,TextureOptions.BILINEAR);
		this.coupleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.coupleAtlas, this, "valentine/couple.png", 0, 0);

		
		// Kept as a field so the drift finish handlers can pick new lantern images later.
		r=new Random();
		// Each lantern starts with a random image, index 0 to length - 1.
		index1 = r.nextInt(length);
		
				this.heart1Atlas=new BitmapTextureAtlas(this.getTextureManager(),
			100,100,TextureOptions.BILINEAR);
		this.heart1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.heart1Atlas, this, hearts[index1],0,0);
		
		this.heart2Atlas=new BitmapTextureAtlas(this.getTextureManager(),
				100, 100,TextureOptions.BILINEAR);
		index2 = r.nextInt(length);
		this.heart2Region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.heart2Atlas, this, hearts[index2],0,0);
		
		this.heart3Atlas=new BitmapTextureAtlas(this.getTextureManager(),
				100, 100,TextureOptions.BILINEAR);
		index3 = r.nextInt(length);
		this.heart3Region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.heart3Atlas, this,hearts[index3],0,0);
		
		index4 = r.nextInt(length);
		this.heart4Atlas=new BitmapTextureAtlas(this.getTextureManager(),
				100, 100,TextureOptions.BILINEAR);
		this.heart4Region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.heart4Atlas, this,hearts[index4],0,0);
		
		index5 = r.nextInt(length);
		this.heart5Atlas=new BitmapTextureAtlas(this.getTextureManager(),
				100, 100,TextureOptions.BILINEAR);
		this.heart5Region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.heart5Atlas, this,hearts[index5],0,0);
		
		index6 = r.nextInt(length);
		this.heart6Atlas=new BitmapTextureAtlas(this.getTextureManager(),
				100, 100,TextureOptions.BILINEAR);
		this.heart6Region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.heart6Atlas, this, hearts[index6],0,0);
		
		index7 = r.nextInt(length);
		this.heart7Atlas=new BitmapTextureAtlas(this.getTextureManager(),
				100, 100,TextureOptions.BILINEAR);
		this.heart7Region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.heart7Atlas, this, hearts[index7],0,0);
		
		index8 = r.nextInt(length);
		this.heart8Atlas=new BitmapTextureAtlas(this.getTextureManager(),
				100, 100,TextureOptions.BILINEAR);
		this.heart8Region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.heart8Atlas, this, hearts[index8],0,0);
		
		index9 = r.nextInt(length);
		this.heart9Atlas=new BitmapTextureAtlas(this.getTextureManager(),
				100, 100,TextureOptions.BILINEAR);
		this.heart9Region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.heart9Atlas, this,hearts[index9],0,0);
		
		
		
		// Atlases must be loaded before the sprites built on their regions are drawn.
		this.backgroundTexture.load();
		this.backgroundTexture1.load();
		this.backgroundTexture2.load();
		this.backgroundTexture3.load();
		this.backgroundTexture4.load();
		this.backgroundTexture5.load();
		
		this.foliAtlas.load();
		this.wallAtlas.load();
		this.roadAtlas.load();

		this.vehicleTexture.load();
		this.vehicleTexture2right.load();
		this.vehicleTexture4.load();
		this.vehicleTexture3right.load();
		this.vehicleTexture5right.load();

		// Animated characters
		this.lpersonAtlas.load();
		this.rpersonAtlas.load();
		this.kidAtlas.load();
		this.peeAtlas.load();
		// Particule regions
		this.particlesTexture.load();
		this.particlesTexture2.load();
		this.rocketAtlas.load();
		this.sunAtlas.load();
		this.eidMubarakAtlas.load();
		this.imageAtlas.load();
		
		this.flagAtlas1.load();
		this.mountainAtlas.load();
		this.coupleAtlas.load();
		
		this.heart1Atlas.load();
		this.heart2Atlas.load();
		this.heart3Atlas.load();
		this.heart4Atlas.load();
		this.heart5Atlas.load();
		this.heart6Atlas.load();
		this.heart7Atlas.load();
		this.heart8Atlas.load();
		this.heart9Atlas.load();
		
		// Settings keys and their defaults. Every flag defaults to off except eid, which defaults
		// to on. onCreateScene and onResumeGame read them again.
		preferences=PreferenceManager.getDefaultSharedPreferences(this);
		time=preferences.getBoolean("time", false);
		tap=preferences.getBoolean("tap", false);
		tapf=preferences.getBoolean("tapf", false);
		conti=preferences.getBoolean("conti", false);
		rocketf=preferences.getBoolean("rocket", false);
		showeid=preferences.getBoolean("eid", true);
		
		// Fixed positions for the continuous fireworks
		fx_arr = new float[]{280,250, 300,450,600, 500, 350, 415, 500, 650};
		// Ten candidate burst points. The 3 s timer visits indices 0 to 7 only.
		fy_arr = new float[]{400,200, 400,100,200, 300, 550, 650, 450, 350};

		maxcolor=new ArrayList<Color>();
		mincolor=new ArrayList<Color>();
		
		// new Color(Color.RED) makes a separate instance, so a later change to one of these leaves
		// the shared library constants alone.
		Color red_max=new Color(Color.RED);
		Color yellow_max=new Color(Color.YELLOW);
		Color blue_max=new Color(Color.BLUE);
		Color cyan_max=new Color(Color.CYAN);
		Color pink_max=new Color(Color.PINK);
		Color white_max=new Color(Color.WHITE);
		
		

		maxcolor.add(red_max);
		mincolor.add(yellow_max);
		maxcolor.add(yellow_max);
		mincolor.add(blue_max);
		maxcolor.add(blue_max);
		mincolor.add(pink_max);
		maxcolor.add(cyan_max);
		mincolor.add(blue_max); 
		maxcolor.add(pink_max);
		mincolor.add(yellow_max);
		maxcolor.add(white_max);
		mincolor.add(yellow_max);
		
		mincolor.add(yellow_max);
		mincolor.add(cyan_max);
		mincolor.add(pink_max);
		mincolor.add(cyan_max);
		maxcolor.add(red_max);
		mincolor.add(pink_max);
		maxcolor.add(red_max);
		mincolor.add(pink_max);
	
		// Reports that loading is done. It must come last, because scene creation follows and uses
		// every region made above.
		createResourcesCallback.onCreateResourcesFinished();
	}

	/*
	 * Builds the scene: parallax layers, animated characters, vehicles,
	 * festival decorations, touch handlers and timers.
	 */

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback createSceneCallback) throws Exception {
		// Logs the frame rate through the engine's update loop.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();

		// The settings are read again here, so a scene built after a change in Settings picks up
		// the new values.
		time=preferences.getBoolean("time", false);
		tap=preferences.getBoolean("tap", false);
		tapf=preferences.getBoolean("tapf", false);
		conti=preferences.getBoolean("conti", false);
		showeid=preferences.getBoolean("eid", true);

		// The flag is attached below as a child of the taj mahal sprite sp2, so it scrolls with
		// that landmark.
		flag=new Sprite(0, 0,this.flagRegion,this.getVertexBufferObjectManager());
		this.couple = new Sprite(0, 0, this.coupleRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// hf records which couple image is loaded. Each tap swaps the image and places
				// the sprite 100 units in from the right and bottom edges. Worked: a 200 by 300
				// sprite ends at (500, 624). Only the press counts, so the release of the same tap
				// does not swap it back.
				if(!pSceneTouchEvent.isActionDown())
					return true;
				if(hf==false){
					coupleAtlas.clearTextureAtlasSources();
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(coupleAtlas, ParallaxBackgroundAnim.this, "valentine/couple_heart.png",0, 0);
					hf=true;
					couple.setY(CAMERA_HEIGHT-couple.getHeight()-100);
					couple.setX(CAMERA_WIDTH-couple.getWidth()-100);
				}else if(hf==true){
					coupleAtlas.clearTextureAtlasSources();
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(coupleAtlas, ParallaxBackgroundAnim.this, "valentine/couple.png",0, 0);
					hf=false;
					couple.setY(CAMERA_HEIGHT-couple.getHeight()-100);
					couple.setX(CAMERA_WIDTH-couple.getWidth()-100);
				}
				
				return true;
			}
		};
		
		this.heart1 = new Sprite(0, 0, this.heart1Region,
				this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// A tap steps to the next of the images in hearts and wraps to the first after the
				// last. Only the press counts, so the release of the same tap does not step again.
				if(!pSceneTouchEvent.isActionDown())
					return true;
				index1+=1;
				if(index1>=hearts.length)
					index1=0;
				heart1Atlas.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(heart1Atlas, ParallaxBackgroundAnim.this,hearts[index1],0, 0);
				
				return true;
			}
		};
		
		// heart2 steps through the images like heart1, using its own index and atlas. heart3 to
		// heart9 follow the same pattern.
		this.heart2 = new Sprite(0, 0, this.heart2Region,
				this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(!pSceneTouchEvent.isActionDown())
					return true;
				index2+=1;
				if(index2>=hearts.length)
					index2=0;
				heart2Atlas.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(heart2Atlas, ParallaxBackgroundAnim.this,hearts[index2],0, 0);
				
				return true;
			}
		};
		
		this.heart3 = new Sprite(0, 0,this.heart3Region,
				this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(!pSceneTouchEvent.isActionDown())
					return true;
				index3+=1;
				if(index3>=hearts.length)
					index3=0;
				heart3Atlas.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(heart3Atlas, ParallaxBackgroundAnim.this,hearts[index3],0, 0);
				
				return true;
			}
		};
		
		this.heart4 = new Sprite(0, 0,this.heart4Region,
				this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(!pSceneTouchEvent.isActionDown())
					return true;
				index4+=1;
				if(index4>=hearts.length)
					index4=0;
				heart4Atlas.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(heart4Atlas, ParallaxBackgroundAnim.this,hearts[index4],0, 0);
				
				return true;
			}
		};
		
		this.heart5 = new Sprite(0, 0, this.heart5Region,
				this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(!pSceneTouchEvent.isActionDown())
					return true;
				index5+=1;
				if(index5>=hearts.length)
					index5=0;
				heart5Atlas.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(heart5Atlas, ParallaxBackgroundAnim.this,hearts[index5],0, 0);
				
				return true;
			}
		};
		
		this.heart6 = new Sprite(0, 0,this.heart6Region,
				this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(!pSceneTouchEvent.isActionDown())
					return true;
				index6+=1;
				if(index6>=hearts.length)
					index6=0;
				heart6Atlas.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(heart6Atlas, ParallaxBackgroundAnim.this,hearts[index6],0, 0);
				
				return true;
			}
		};
		
		this.heart7 = new Sprite(0, 0,this.heart7Region,
				this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(!pSceneTouchEvent.isActionDown())
					return true;
				index7+=1;
				if(index7>=hearts.length)
					index7=0;
				heart7Atlas.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(heart7Atlas, ParallaxBackgroundAnim.this,hearts[index7],0, 0);
				
				return true;
			}
		};
		
		this.heart8 = new Sprite(0, 0,this.heart8Region,
				this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(!pSceneTouchEvent.isActionDown())
					return true;
				index8+=1;
				if(index8>=hearts.length)
					index8=0;
				heart8Atlas.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(heart8Atlas, ParallaxBackgroundAnim.this,hearts[index8],0, 0);
				
				return true;
			}
		};
		
		this.heart9 = new Sprite(0, 0,this.heart9Region,
				this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(!pSceneTouchEvent.isActionDown())
					return true;
				index9+=1;
				if(index9>=hearts.length)
					index9=0;
				heart9Atlas.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(heart9Atlas, ParallaxBackgroundAnim.this,hearts[index9],0, 0);
				
				return true;
			}
		};
		
		
		
		Calendar now=Calendar.getInstance();
		// Hours 5 to 17 count as day. Before 5, and from 18 on, count as night. For example, 17
		// gives day and 18 gives night.
		hour=now.get(Calendar.HOUR_OF_DAY);
		date=now.get(Calendar.DATE);
		month=now.get(Calendar.MONTH);//month starts from 0 to end instead of 1
		month=month+1;
		year=now.get(Calendar.YEAR);
		System.out.println("Today's date is "+date+" - "+month+"-"+year);
		if(hour>=5 && hour<18){
			day=true;
		}else{
			day=false;
		}
		
		 // In the valentine branch the greeting atlas gets the valentine image and the couple and
		 // lanterns are shown. The next branch loads the republic or independence greeting plus
		 // flag-themed festival, kid and car images. Otherwise the plain kid and car images come
		 // back and the lanterns and couple are hidden.
		 if(date>=7 && date<=16 && month==2){
			System.out.println("Valentine Month");
			this.isDate=true;//for valentine
			this.eidMubarakAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.eidMubarakAtlas, ParallaxBackgroundAnim.this, "valentine/valentine.png", 0, 0);
			
			this.couple.setVisible(true);
			this.heart1.setVisible(true);
			this.heart2.setVisible(true);
			this.heart3.setVisible(true);
			this.heart4.setVisible(true);
			this.heart5.setVisible(true);
			this.heart6.setVisible(true);
			this.heart7.setVisible(true);
			this.heart8.setVisible(true);
			this.heart9.setVisible(true);
			isDate=true;
		}// independence day / republic day in 2015
		 else if((date==14 || date==15) && month==8 && year==2015 ||
				 (date==25 || date==26) && month==1 && year==2015){
			isDate=true;
			this.couple.setVisible(false);
			this.heart1.setVisible(false);
			this.heart2.setVisible(false);
			this.heart3.setVisible(false);
			this.heart4.setVisible(false);
			this.heart5.setVisible(false);
			this.heart6.setVisible(false);
			this.heart7.setVisible(false);
			this.heart8.setVisible(false);
			this.heart9.setVisible(false);
			this.eidMubarakAtlas.clearTextureAtlasSources();
			if(date==25 || date==26){// republic day
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.eidMubarakAtlas, ParallaxBackgroundAnim.this, "republic.png", 0, 0);
			}else{
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.eidMubarakAtlas, ParallaxBackgroundAnim.this, "independence.png", 0, 0);
			}			
			this.imageAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.imageAtlas, ParallaxBackgroundAnim.this, "flag.png", 0, 0);
			this.kidAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.kidAtlas, ParallaxBackgroundAnim.this, "kid_independence.png", 0, 0, 3, 2);
			this.vehicleTexture.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.vehicleTexture, ParallaxBackgroundAnim.this, "car_lr_independence.png",0, 0, VEHICLE_TILE_COLUMNS, VEHICLE_TILE_ROWS);
		}
		else{
			this.isDate=false;
			this.heart1.setVisible(false);
			this.heart2.setVisible(false);
			this.heart3.setVisible(false);
			this.heart4.setVisible(false);
			this.heart5.setVisible(false);
			this.heart6.setVisible(false);
			this.heart7.setVisible(false);
			this.heart8.setVisible(false);
			this.heart9.setVisible(false);
			kidAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.kidAtlas, ParallaxBackgroundAnim.this, "kid.png", 0, 0, 3, 2);
			vehicleTexture.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.vehicleTexture, ParallaxBackgroundAnim.this, "car_lr.png",0, 0, VEHICLE_TILE_COLUMNS, VEHICLE_TILE_ROWS);
			this.flag.setVisible(true);
			this.couple.setVisible(false);
		}
		 
		
		
		// Loads the day or the night version of every background image, matching day.
		this.backgroundTexture.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTexture, ParallaxBackgroundAnim.this, day? "skyday.jpg":"skynight.jpg",0, 0);
		this.backgroundTexture1.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.backgroundTexture1, ParallaxBackgroundAnim.this, day?"qutubday.png":"qutub.png", 0, 0);
		this.backgroundTexture2.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.backgroundTexture2, ParallaxBackgroundAnim.this, day?"tajmahalday.png":"tajmahal.png", 0, 0,1,1);
		this.backgroundTexture3.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.backgroundTexture3, ParallaxBackgroundAnim.this, day?"gatewayday.png":"gatewaynight.png", 0, 0);
		this.backgroundTexture4.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.backgroundTexture4, ParallaxBackgroundAnim.this, day?"saanchistupa.png":"saanchistupanight.png", 0, 0);
		this.backgroundTexture5.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.backgroundTexture5, ParallaxBackgroundAnim.this, day?"charminarday.png":"charminarnight.png", 0, 0);
		
		this.sunAtlas.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.sunAtlas, ParallaxBackgroundAnim.this, day?"sun.png":"moon.png", 0, 0);
		
		this.mountainAtlas.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mountainAtlas, ParallaxBackgroundAnim.this, day?"mountainsday.png":"mountainsnight.png", 0, 0);
		
		this.roadAtlas.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.roadAtlas, ParallaxBackgroundAnim.this, day?"roadday.png":"roadnight.png",0, 0);
		
		// Flipped after loading, so day now names the set the next sun tap will load. True here
		// means the night set is on screen, and the fireworks and the rockets from the left test
		// for true, so they run while the night set shows.
		day=!day;
		
		
		
		
		// Parallax Background
		parallaxBackground = new SequentialParallax(this.mCamera, false,4800);
		parallaxBackground.setParallaxChangePerSecond(8.0f);

		SequentialParallax mountainsParallax = new SequentialParallax(this.mCamera, false,4800);
		mountainsParallax.setParallaxChangePerSecond(5.0f);

		// Parallax animation initial values
		ix = ((CAMERA_WIDTH / 2) - 100);
		fx = CAMERA_WIDTH + 400;

		// iy = 1024 - 345 = 679 is the car's top edge on the road, and py = 1024 - 340 = 684 is
		// the left person's.
		iy = CAMERA_HEIGHT - 345;
		py = CAMERA_HEIGHT - 340;

		ix2 = -550;
		// px1 = 5 and px2 = 750 bound the left person's walk. bx1 = 10 and bx2 = 1300 bound the
		// right person's, at by = 669.
		px1 = 5;
		bx2 = CAMERA_WIDTH + 500;
		px2 = CAMERA_WIDTH - 50;
		bx1 = 10;
		by = CAMERA_HEIGHT - 355;

		// ky = 654, kx1 = 150 and kx2 = 600 bound the kid's walk.
		ky = CAMERA_HEIGHT - 370;
		kx1 = 150;
		kx2 = CAMERA_WIDTH - 200;
		
				man = new AnimatedSprite(0, 0, this.peeRegion, this.getVertexBufferObjectManager());
				
				man.animate(50);
		
		// Parallax layers //Level 2
		ArrayList<IAreaShape> spl = new ArrayList<IAreaShape>();

		Sprite sp1 = new Sprite(0, 250, this.backgroundRegion1,
				this.getVertexBufferObjectManager());
		sp1.setZIndex(-25);

		AnimatedSprite sp2 = new AnimatedSprite(0, 260,
				this.backgroundRegion2, this.getVertexBufferObjectManager());
		
		
	
		// The position is in sp2's own coordinates because flag is sp2's child, so it sits 100 in
		// and 50 below the status bar height from sp2's top-left corner.
		flag.setX(100);
		flag.setY(getStatusBarHeight() + 50);
		flag.setZIndex(-50);
		sp2.setZIndex(-25);
		sp2.attachChild(flag);
		// Orders sp2's children by Z index now that the flag is attached.
		sp2.sortChildren();
		
		
		Sprite sp3 = new Sprite(0, 350, this.backgroundRegion3,
				this.getVertexBufferObjectManager());
		sp3.setZIndex(-25);
		Sprite sp4 = new Sprite(0, 250, this.backgroundRegion4, this.getVertexBufferObjectManager());
		sp4.setZIndex(-25);
		Sprite sp5 = new Sprite(0, 250, this.backgroundRegion5,	this.getVertexBufferObjectManager());
		sp5.setZIndex(-25);
		
		Sprite wallSprite = new Sprite(0, 260, this.wallRegion,	this.getVertexBufferObjectManager());
		wallSprite.setZIndex(-25);
		
		spl.add(sp2);// taj mahal
		spl.add(sp1);// qutub
		spl.add(wallSprite);
		spl.add(sp3);

		spl.add(sp5);
		spl.add(sp4);

		// The layer lists are fields, so they are cleared before filling. A second scene build
		// then does not add duplicates.
		ml.clear();
		// Mountain track
		Sprite mountSprite = new Sprite(0, 0, this.mountains,
				this.getVertexBufferObjectManager());
		mountSprite.setZIndex(-50);
		ml.add(mountSprite);
		cl.clear();// clearing

		rl.clear();
		Sprite roadSprite = new Sprite(0, 80, this.roadRegion,
				this.getVertexBufferObjectManager());
		roadSprite.setZIndex(-10);
		rl.add(roadSprite);

		fl.clear();
		Sprite foliSprite = new Sprite(0, CAMERA_HEIGHT / 2 + 150,
				this.foliRegion, this.getVertexBufferObjectManager());
		foliSprite.setZIndex(-50);
		fl.add(foliSprite);
		// 1st parameter is parallax mSpeed
		SequentialParallax backgroundParallax = new SequentialParallax(this.mCamera, false);
		backgroundParallax.attachParallaxEntity(new SequentialParallax.ParallaxEntity(-12.0f, new Sprite(0, 0, this.backgroundRegion, this.getVertexBufferObjectManager())));
		// -200 puts the sky at the back once the scene sorts by Z index.
		backgroundParallax.setZIndex(-200);

		parallaxBackground
				.attachParallaxEntity(new SequentialParallax.ParallaxEntities(-5.0f, spl));
		parallaxBackground.setZIndex(-100);

		SequentialParallax roadParallax = new SequentialParallax(this.mCamera, false,4800);
		roadParallax.setParallaxChangePerSecond(10.0f);
		roadParallax.attachParallaxEntity(new SequentialParallax.ParallaxEntities(-5.0f,
				rl));

		mountainsParallax.attachParallaxEntity(new SequentialParallax.ParallaxEntities(-12.0f, ml));
		mountainsParallax.setZIndex(-150);

		SequentialParallax foliParallax = new SequentialParallax(this.mCamera, false);
		foliParallax.setParallaxChangePerSecond(8.0f);
		foliParallax.attachParallaxEntity(new SequentialParallax.ParallaxEntities(-5.0f,
				fl));
		foliParallax.setZIndex(-125);

		// Lanterns start at or below the bottom edge (1024) so each drift rises into view, and
		// hNx2 sets the sideways drift. Worked: heart2 starts at (50, 974) and drifts toward X
		// 150.
		heart2.setX(50);
		heart2.setY(CAMERA_HEIGHT-50);
		h2x1=heart2.getX();
		h2y1=heart2.getY();
		h2x2=h2x1+100;
		
		
		// Placed 100 to the right of heart2's right edge. With a 100-wide image that is X 250. Its
		// Y is the camera height less the status bar height.
		heart1.setX(heart2.getX()+heart2.getWidth()+100);
		heart1.setY(CAMERA_HEIGHT-getStatusBarHeight());
		h1x1=heart1.getX();
		h1y1=heart1.getY();
		h1x2=h1x1-25;
		
		
		heart3.setX(CAMERA_WIDTH-200);
		heart3.setY(CAMERA_HEIGHT+50);
		h3x1=heart3.getX();
		h3y1=heart3.getY();
		h3x2=h3x1-100;
		
		heart4.setX(CAMERA_WIDTH/2);
		heart4.setY(CAMERA_HEIGHT+35);
		h4x1=heart4.getX();
		h4y1=heart4.getY();
		h4x2=h4x1+150;
		
		heart5.setX(500);
		heart5.setY(CAMERA_HEIGHT);
		h5x1=heart5.getX();
		h5y1=heart5.getY();
		h5x2=h5x1+100;
		
		heart6.setX(650);
		heart6.setY(CAMERA_HEIGHT+10);
		h6x1=heart6.getX();
		h6y1=heart6.getY();
		h6x2=h6x1-150;
		
		heart7.setX(350);
		heart7.setY(CAMERA_HEIGHT);
		h7x1=heart7.getX();
		h7y1=heart7.getY();
		h7x2=h7x1-200;
		
		heart8.setX(450);
		heart8.setY(CAMERA_HEIGHT);
		h8x1=heart8.getX();
		h8y1=heart8.getY();
		h8x2=h8x1+200;
		
		heart9.setX(750);
		heart9.setY(CAMERA_HEIGHT-100);
		h9x1=heart9.getX();
		h9y1=heart9.getY();
		h9x2=h9x1-250;
		
		
		// With the scene sorted, -140 draws the lanterns in front of the mountains (-150) and sky
		// (-200) and behind the foliage (-125) and landmarks (-100).
		heart1.setZIndex(-140);
		heart2.setZIndex(-140);
		heart3.setZIndex(-140);
		heart4.setZIndex(-140);
		heart5.setZIndex(-140);
		heart6.setZIndex(-140);
		heart7.setZIndex(-140);
		heart8.setZIndex(-140);
		heart9.setZIndex(-140);
		
		
		
		// The arguments are duration, fromX, toX, fromY and toY, so heart1 rises to Y 0 over 42 s.
		// On finishing it moves 100 right, wraps to 100 once past the right edge, returns to the
		// bottom, takes a random image and restarts with the new points.
		h1move=new MoveModifier(42, h1x1,h1x2, h1y1, 0){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				heart1.setX(heart1.getX()+100);
				if(heart1.getX()>CAMERA_WIDTH)
				heart1.setX(100);
				heart1.setY(CAMERA_HEIGHT-getStatusBarHeight());
				h1x1=heart1.getX();
				h1y1=heart1.getY();
				h1y2=getStatusBarHeight();
				h1x2=h1x1-50;
				
				index1=r.nextInt(length);
				heart1Atlas.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(heart1Atlas, ParallaxBackgroundAnim.this,hearts[index1],0, 0);
				
				// Restarts this same modifier from the new points, so no new modifier has to be
				// registered.
				h1move.reset(42, h1x1, h1x2, h1y1, 0);
			};
		};
		
		// heart2 rises over 40 s. Each finish moves its start 100 right, wrapping to 50 past 800,
		// and sets Y to 1024 - 200 = 824.
		h2move=new MoveModifier(40, h2x1,h2x2, h2y1, 0){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				heart2.setX(heart2.getX()+100);
				if(heart2.getX()>CAMERA_WIDTH)
				heart2.setX(50);
				heart2.setY(CAMERA_HEIGHT-200);
				h2x1=heart2.getX();
				h2x2=h2x1+100;
				h2y1=heart2.getY();
				index2=r.nextInt(length);
				heart2Atlas.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(heart2Atlas, ParallaxBackgroundAnim.this, hearts[index2],0, 0);
				h2move.reset(40, h2x1, h2x2, h2y1, 0);
			};
		};
		
		// Each finish starts heart3 100 left of where the last drift ended, and X 0 or less wraps
		// to 600. Worked: the drifts start at 600, 400, 200, then 0 wraps back to 600.
		h3move=new MoveModifier(45, h3x1, h3x2, h3y1, 0){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				heart3.setX(h3x2-100);
				if(heart3.getX()<=0)
					heart3.setX(CAMERA_WIDTH-200);
				heart3.setY(CAMERA_HEIGHT+10);
				h3x1=heart3.getX();
				h3y1=heart3.getY();
				h3x2=h3x1-100;
				index3=r.nextInt(length);
				heart3Atlas.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(heart3Atlas, ParallaxBackgroundAnim.this, hearts[index3],0, 0);
				h3move.reset(45, h3x1, h3x2, h3y1, 0);
			};
		};
		
		// heart4 drifts 150 right per pass and rises to Y -20. Worked: the starts are 400, 550,
		// 700, then 850 passes 800 and wraps back to 400.
		h4move=new MoveModifier(35, h4x1, h4x2, h4y1, -20){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				heart4.setX(h4x1+150);
				if(heart4.getX()>CAMERA_WIDTH)
					heart4.setX(CAMERA_WIDTH/2);
				heart4.setY(CAMERA_HEIGHT+35);
				h4x1=heart4.getX();
				h4y1=heart4.getY();
				h4x2=h4x1+150;
				index4=r.nextInt(length);
				heart4Atlas.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(heart4Atlas, ParallaxBackgroundAnim.this, hearts[index4],0, 0);
				h4move.reset(35, h4x1, h4x2, h4y1, -20);
			};
		};
		
		// heart5 starts 100 further right each pass: 500, 600, 700, 800, then 900 wraps to 500.
		// The first drift ends at Y -10 and later ones at -20.
		h5move=new MoveModifier(30, h5x1, h5x2, h5y1, -10){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				heart5.setX(h5x1+100);
				if(heart5.getX()>CAMERA_WIDTH)
				heart5.setX(500);
				heart5.setY(CAMERA_HEIGHT);
				h5x1=heart5.getX();
				h5y1=heart5.getY();
				h5x2=h5x1+100;
				index5=r.nextInt(length);
				heart5Atlas.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(heart5Atlas, ParallaxBackgroundAnim.this, hearts[index5],0, 0);
				h5move.reset(30, h5x1, h5x2, h5y1, -20);
			};
		};
		
		// heart6 starts 150 further left each pass: 650, 500, 350, 200, 50, then -100 wraps to
		// 650.
		h6move=new MoveModifier(40, h6x1, h6x2, h6y1, -10){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				heart6.setX(h6x1-150);
				if(heart6.getX()<=0)
				heart6.setX(650);
				heart6.setY(CAMERA_HEIGHT+10);
				h6x1=heart6.getX();
				h6y1=heart6.getY();
				h6x2=h6x1-150;
				index6=r.nextInt(length);
				heart6Atlas.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(heart6Atlas, ParallaxBackgroundAnim.this,hearts[index6],0, 0);
				h6move.reset(40, h6x1, h6x2, h6y1, -10);
			};
		};
		
		// heart7 alternates between starts at 350 and 150, because 150 - 200 is at or below 0 and
		// wraps back to 350.
		h7move=new MoveModifier(50, h7x1, h7x2, h7y1, -10){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				heart7.setX(h7x1-200);
				if(heart7.getX()<=0)
					heart7.setX(350);
				heart7.setY(CAMERA_HEIGHT);
				h7x1=heart7.getX();
				h7y1=heart7.getY();
				h7x2=h7x1-200;
				index7=r.nextInt(length);
				heart7Atlas.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(heart7Atlas, ParallaxBackgroundAnim.this, hearts[index7],0, 0);
				h7move.reset(50, h7x1, h7x2, h7y1, -10);
			};
		};
		
		// heart8 alternates between starts at 450 and 650, because 850 passes the right edge and
		// wraps to 450.
		h8move=new MoveModifier(28, h8x1, h8x2, h8y1, -20){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				heart8.setX(h8x1+200);
				if(heart8.getX()>CAMERA_WIDTH)
					heart8.setX(450);
				heart8.setY(CAMERA_HEIGHT);
				h8x1=heart8.getX();
				h8y1=heart8.getY();
				h8x2=h8x1+200;
				index8=r.nextInt(length);
				heart8Atlas.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(heart8Atlas, ParallaxBackgroundAnim.this, hearts[index8],0, 0);
				h8move.reset(28, h8x1, h8x2, h8y1, -20);
			};
		};
		
		// heart9 starts at 750, 500, 250, then 0 wraps back to 750. Its finish keeps the current
		// image.
		h9move=new MoveModifier(48, h9x1, h9x2, h9y1, 0){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				heart9.setX(h9x1-250);
				if(heart9.getX()<=0)
					heart9.setX(750);
				heart9.setY(CAMERA_HEIGHT-100);
				
				h9x1=heart9.getX();
				h9y1=heart9.getY();
				h9x2=h9x1-250;
				h9move.reset(48, h9x1, h9x2, h9y1, 0);
			};
		};
		
		
		// Modifiers run as soon as they are registered, so the lanterns drift even while hidden.
		// Visibility only decides whether they are drawn.
		heart1.registerEntityModifier(h1move);
		heart2.registerEntityModifier(h2move);
		heart3.registerEntityModifier(h3move);
		heart4.registerEntityModifier(h4move);
		heart5.registerEntityModifier(h5move);
		heart6.registerEntityModifier(h6move);
		heart7.registerEntityModifier(h7move);
		heart8.registerEntityModifier(h8move);
		heart9.registerEntityModifier(h9move);

		// The car's entry moves it from ix2 (-550) to ix (300) at height iy over 20 s. The
		// overridden hooks only call super.
		this.modifier2 = new MoveModifier(20, ix2, ix,
				iy, iy) {
			@Override
			protected void onManagedInitialize(final IEntity pItem) {
				super.onManagedInitialize(pItem);
			}

			@Override
			protected void onManagedUpdate(final float pSecondsElapsed,
					final IEntity pItem) {
				super.onManagedUpdate(pSecondsElapsed, pItem);
			}

		};
		this.rmodifier2 = new MoveModifier(15, fx, ix2, iy2, iy2);
		this.rmodifier1 = new MoveModifier(5, fx, ix2, iy2,iy2);
		// Exit move from ix to fx over 5 s. The tap handler builds a new one that starts at the
		// vehicle's current X instead.
		this.modifier1 = new MoveModifier(5, ix, fx, iy, iy) {
			@Override
			protected void onManagedInitialize(final IEntity pItem) {
				super.onManagedInitialize(pItem);
			}

			@Override
			protected void onManagedUpdate(final float pSecondsElapsed,
					final IEntity pItem) {
				super.onManagedUpdate(pSecondsElapsed, pItem);
			}

		};

		if (vindex == 1) {
			vehicleSprite = new AnimatedSprite(ix2, iy, this.vehicleRegion,
					this.getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// The first tap swaps the entry move for an exit to fx (1200) over 8 s from
					// wherever the car is, and restarts its two frames every 400 ms. Worked:
					// tapped at X 100, the car covers 1100 units in 8 s.
					if (set == false) {
						// Coming
						set = true;
						vehicleSprite.unregisterEntityModifier(modifier2);
						modifier1 = new MoveModifier(8,
								vehicleSprite.getX(), fx, iy, iy);

						vehicleSprite.registerEntityModifier(modifier1);
						vehicleSprite.animate(400);
					}

					return true;
				};
			};
		}

		// The car starts entering at once. The listener below freezes it on frame 0 when it
		// reaches ix.
		vehicleSprite.registerEntityModifier(this.modifier2);
		
		modifier2.addModifierListener(new IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(
					final IModifier<IEntity> pModifier, final IEntity pItem) {
			}

			@Override
			public void onModifierFinished(
					final IModifier<IEntity> pModifier, final IEntity pItem) {
				vehicleSprite.stopAnimation(0);
			}
		});

		// Animated character on the left of the screen
		this.lm = new AnimatedSprite(px1, py, this.lpersonRegion,
				this.getVertexBufferObjectManager()) {

		};

		// Frames 0 and 1, 1000 ms each, looping.
		lm.animate(new long[] { 1000, 1000 }, 0, 1, true);
		
		/*Left person walking*/
		this.pm2 = new MoveModifier(60, px2, px1, py, py);
		pm2.addModifierListener(new IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier,
					final IEntity pItem) {
			}

			@Override
			public void onModifierFinished(
					final IModifier<IEntity> pModifier, final IEntity pItem) {
				lm.animate(new long[] { 1000, 1000 }, 2, 3, true);// begger change pose
				lm.registerEntityModifier(pm1);
				// reset restarts the finished modifier with the points and duration it was built
				// with.
				pm1.reset();
			}
		});
		this.pm1 = new MoveModifier(80, px1, px2, py, py);
		pm1.addModifierListener(new IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier,
					final IEntity pItem) {
			}

			@Override
			public void onModifierFinished(
					final IModifier<IEntity> pModifier, final IEntity pItem) {
				lm.animate(new long[] { 1000, 1000 }, 0, 1, true);// begger change pose

				lm.registerEntityModifier(pm2);
				pm2.reset();
			}
		});
		// lm is built at X 5, but pm2 starts from 750, so the walk begins by placing it at the
		// right end.
		this.lm.registerEntityModifier(pm2);

		/*Right person walking*/
		
		rm = new AnimatedSprite(bx1, by, this.rpersonRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the first touch starts the walk; pm3 and pm4 then take turns for good.
				if(rm.getEntityModifierCount()==0){
					rm.registerEntityModifier(pm4);
					// Frames 0 and 2, 750 ms each, for the walk out to bx2.
					rm.animate(new long[] { 750, 750 }, new int[] { 0, 2 });
				}

				return true;
			};
		};
		

		// pm3 brings the right person back from 1300 to 10 over 100 s, and pm4 takes him out to
		// 1300 over 80 s. End points are copied into each modifier when it is built, and reset()
		// reuses them.
		this.pm3 = new MoveModifier(100, bx2, bx1, by, by);
		pm3.addModifierListener(new IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier,
					final IEntity pItem) {
			}

			@Override
			public void onModifierFinished(
					final IModifier<IEntity> pModifier, final IEntity pItem) {
				rm.animate(new long[] { 750, 750 }, new int[] { 0, 2 });

				rm.registerEntityModifier(pm4);
				pm4.reset();
			}
		});

		this.pm4 = new MoveModifier(80, bx1, bx2, by, by);
		pm4.addModifierListener(new IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier,
					final IEntity pItem) {
			}

			@Override
			public void onModifierFinished(
					final IModifier<IEntity> pModifier, final IEntity pItem) {
				bx1 = -200;
				// Frames 1 and 3 for the walk back.
				rm.animate(new long[] { 750, 750 }, new int[] { 1, 3 });

				rm.registerEntityModifier(pm3);
				pm3.reset();
			}
		});
		

		kid = new AnimatedSprite(kx1, ky, this.kidRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the first touch starts the walk; km1 and km2 then take turns for good.
				if(kid.getEntityModifierCount()==0){
					kid.registerEntityModifier(km1);
					kid.animate(new long[] { 250, 250, 250, 250 }, new int[] { 1, 0, 2, 0 });// kid animation
				}

				return true;
			};
		};

		// km1 takes the kid from 150 to 600 over 25 s and km2 brings him back over 15 s. Each
		// finish switches the frame set and starts the other move.
		this.km1 = new MoveModifier(25, kx1, kx2, ky, ky);
		km1.addModifierListener(new IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier,
					final IEntity pItem) {
			}

			@Override
			public void onModifierFinished(
					final IModifier<IEntity> pModifier, final IEntity pItem) {
				if (kidf == false) {
					kidf = true;
					kx1 = -500;
				}

				kid.animate(new long[] { 250, 250, 250, 250 }, new int[] { 3, 5, 4, 5 });// kid animation


				kid.registerEntityModifier(km2);
				km2.reset();
			}
		});
		this.km2 = new MoveModifier(15, kx2, kx1, ky, ky);
		km2.addModifierListener(new IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier,
					final IEntity pItem) {
			}

			@Override
			public void onModifierFinished(
					final IModifier<IEntity> pModifier, final IEntity pItem) {
				kx1 = 100;
				kid.animate(new long[] { 250, 250, 250, 250 }, new int[] { 1, 0, 2, 0 });// kid animation

				kid.registerEntityModifier(km1);
				km1.reset();
			}
		});

		
		/*
		 * Sun Moon: a double tap opens the settings, a single tap switches day and night
		 */
		Sprite sun = new Sprite(10, 100, this.sunRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the press of a tap counts; its moves and release are taken and ignored.
				if(!pSceneTouchEvent.isActionDown())
					return true;
				long t=System.currentTimeMillis();
				long diff=t-suntouch;
				System.out.println("Sun touched difference "+diff);
				
				// Two taps on the sun between 10 ms and 2 s apart open Settings, and a longer gap
				// switches day and night. suntouch is updated on every tap, including when
				// Settings opens. The first tap compares against 0, so its gap is the whole epoch
				// time and it always toggles. Worked: taps 1500 ms apart open Settings, and taps
				// 3000 ms apart toggle.
				if(diff>10 && diff<2000){
					Intent intent =new Intent(ParallaxBackgroundAnim.this,Settings.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					System.out.println("Sun touched");
				}else{
					// The date is checked again on each toggle, so the festival artwork matches
					// the set about to load. The rakhi greeting has a day and a night version,
					// chosen by day.
					if((date==29 || date==30) && month==8 && year==2015){//29,30 august rakhi
						isDate=true;
						eidMubarakAtlas.clearTextureAtlasSources();
						BitmapTextureAtlasTextureRegionFactory.createFromAsset(eidMubarakAtlas, ParallaxBackgroundAnim.this, day?"rakhi_day.png":"rakhi_night.png", 0, 0);
					}else if( date>=7 && date<=16 && month==2){
						System.out.println("Valentine Month");
						eidMubarakAtlas.clearTextureAtlasSources();
						BitmapTextureAtlasTextureRegionFactory.createFromAsset(eidMubarakAtlas, ParallaxBackgroundAnim.this, "valentine/valentine.png", 0, 0);
						couple.setVisible(true);
						heart1.setVisible(true);
						heart2.setVisible(true);
						heart3.setVisible(true);
						heart4.setVisible(true);
						heart5.setVisible(true);
						heart6.setVisible(true);
						heart7.setVisible(true);
						heart8.setVisible(true);
						heart9.setVisible(true);
						flag.setVisible(false);
						isDate=true;
					}
					else if((date==14 || date==15) && month==8 && year==2015 ||
							(date==25 || date==26) && month==1 && year==2015){
						couple.setVisible(false);
						heart1.setVisible(false);
						heart2.setVisible(false);
						heart3.setVisible(false);
						heart4.setVisible(false);
						heart5.setVisible(false);
						heart6.setVisible(false);
						heart7.setVisible(false);
						heart8.setVisible(false);
						heart9.setVisible(false);
						isDate=true;
						eidMubarakAtlas.clearTextureAtlasSources();
						if(date==25 || date==26){
							BitmapTextureAtlasTextureRegionFactory.createFromAsset(eidMubarakAtlas, ParallaxBackgroundAnim.this, "republic.png", 0, 0);
						}else{
							BitmapTextureAtlasTextureRegionFactory.createFromAsset(eidMubarakAtlas, ParallaxBackgroundAnim.this,"independence.png", 0, 0);
						}
						kidAtlas.clearTextureAtlasSources();
						BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(kidAtlas, ParallaxBackgroundAnim.this, "kid_independence.png", 0, 0, 3, 2);
						vehicleTexture.clearTextureAtlasSources();
						BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(vehicleTexture, ParallaxBackgroundAnim.this, "car_lr_independence.png",0, 0, VEHICLE_TILE_COLUMNS, VEHICLE_TILE_ROWS);
						flag.setVisible(true);
						festivalSprite.setVisible(false);
					}
					else{
						isDate=false;
						System.out.println("No festival today");
						kidAtlas.clearTextureAtlasSources();
						BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(kidAtlas, ParallaxBackgroundAnim.this, "kid.png", 0, 0, 3, 2);
						vehicleTexture.clearTextureAtlasSources();
						BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(vehicleTexture, ParallaxBackgroundAnim.this, "car_lr.png",0, 0, VEHICLE_TILE_COLUMNS, VEHICLE_TILE_ROWS);
						flag.setVisible(false);
						couple.setVisible(false);
						heart1.setVisible(false);
						heart2.setVisible(false);
						heart3.setVisible(false);
						heart4.setVisible(false);
						heart5.setVisible(false);
						heart6.setVisible(false);
						heart7.setVisible(false);
						heart8.setVisible(false);
						heart9.setVisible(false);
					}
					
					// day still names the set that is not on screen, so these loads bring in the
					// other set.
					backgroundTexture.clearTextureAtlasSources();
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTexture, ParallaxBackgroundAnim.this, day? "skyday.jpg":"skynight.jpg",0, 0);
					
					backgroundTexture1.clearTextureAtlasSources();
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTexture1, ParallaxBackgroundAnim.this, day?"qutubday.png":"qutub.png", 0, 0);

					backgroundTexture2.clearTextureAtlasSources();
					BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(backgroundTexture2, ParallaxBackgroundAnim.this, day?"tajmahalday.png":"tajmahal.png", 0, 0,1,1);
					
					backgroundTexture3.clearTextureAtlasSources();
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTexture3, ParallaxBackgroundAnim.this, day?"gatewayday.png":"gatewaynight.png", 0, 0);
					
					backgroundTexture4.clearTextureAtlasSources();
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTexture4, ParallaxBackgroundAnim.this, day?"saanchistupa.png":"saanchistupanight.png", 0, 0);
					
					backgroundTexture5.clearTextureAtlasSources();
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTexture5, ParallaxBackgroundAnim.this, day?"charminarday.png":"charminarnight.png", 0, 0);
					
					sunAtlas.clearTextureAtlasSources();
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(sunAtlas, ParallaxBackgroundAnim.this, day?"sun.png":"moon.png", 0, 0);
					
					mountainAtlas.clearTextureAtlasSources();
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(mountainAtlas, ParallaxBackgroundAnim.this, day?"mountainsday.png":"mountainsnight.png", 0, 0);
					
					roadAtlas.clearTextureAtlasSources();
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(roadAtlas, ParallaxBackgroundAnim.this, day?"roadday.png":"roadnight.png",0, 0);

					
					// The greeting and the festival image are shown only on a festival date with
					// the eid setting on.
					eid.setVisible(isDate && showeid);
					festivalSprite.setVisible(isDate && showeid);

					// Flipped after loading, as in onCreateScene, so the next single tap switches
					// back.
					day = !day;
				}
				
				suntouch=t;
				
				return true;
			};
		};

		/*
		 * Festival greeting next to the sun
		 */
		this.eid = new Sprite(sun.getX() + 100, sun.getY() + 100, this.eidMubarakRegion, this.getVertexBufferObjectManager());
		eid.setZIndex(-150);
		
		sun.setZIndex(-150);
		
		this.festivalSprite = new Sprite(sun.getX() + 150, sun.getY(), this.imageRegion, this.getVertexBufferObjectManager());
		
		
		// Various parallax layers
		mScene.attachChild(backgroundParallax);
		mScene.attachChild(mountainsParallax);
		mScene.attachChild(heart1);
		mScene.attachChild(heart2);
		mScene.attachChild(heart3);
		mScene.attachChild(heart4);
		mScene.attachChild(heart5);
		mScene.attachChild(heart6);
		mScene.attachChild(heart7);
		mScene.attachChild(heart8);
		mScene.attachChild(heart9);
		mScene.attachChild(foliParallax);
		mScene.attachChild(parallaxBackground);

		this.lm.setZIndex(-50);
		rm.setZIndex(-50);
		kid.setZIndex(-50);

		mScene.attachChild(this.lm);
		mScene.attachChild(rm);
		mScene.attachChild(kid);

		// Drawing order for various parallax layers
		roadParallax.setZIndex(-50);// Background Top
		mScene.attachChild(roadParallax);

		/* Vehicles starts */

		vehicleSprite.setZIndex(-50);// Background Top
		mScene.attachChild(this.vehicleSprite);

		/* Vehicles Ends */

		mScene.attachChild(sun);
		
		
		mScene.attachChild(this.eid);
		mScene.attachChild(this.festivalSprite);

		// The couple sits 100 in from the right and bottom edges, worked out from its own size.
		couple.setY(CAMERA_HEIGHT-couple.getHeight()-100);
		couple.setX(CAMERA_WIDTH-couple.getWidth()-100);
		
		mScene.attachChild(couple);
		
		mScene.sortChildren(true);
		eid.setVisible(isDate && showeid);
		festivalSprite.setVisible(isDate && showeid);
		
		//Register Entities in Scene to detect onAreaTouched()
		mScene.registerTouchArea(sun);
		
		mScene.registerTouchArea(this.vehicleSprite);
		mScene.registerTouchArea(kid);
		mScene.registerTouchArea(rm);
		mScene.registerTouchArea(heart1);
		mScene.registerTouchArea(heart2);
		mScene.registerTouchArea(heart3);
		mScene.registerTouchArea(heart4);
		mScene.registerTouchArea(heart5);
		mScene.registerTouchArea(heart6);
		mScene.registerTouchArea(heart7);
		mScene.registerTouchArea(heart8);
		mScene.registerTouchArea(heart9);
		mScene.registerTouchArea(couple);

		/*
		 * Below method must be called to get above children to detect touch
		 * events without which any area touched event wont be called
		 */
		mScene.setTouchAreaBindingOnActionDownEnabled(true); // Set or unset a
																// MotionEvent.ACTION_DOWN
																// as condition
																// for
																// triggering
																// touchevents
		mScene.setTouchAreaBindingOnActionMoveEnabled(true);

		// The scene is handed to the engine before the listener and timers below are added. They
		// are registered on the same scene object, so they still take effect.
		createSceneCallback.onCreateSceneFinished(mScene);

		/**
		 * Setting the Touch event For Trying FireWorks
		 * 
		 */

		mScene.setOnSceneTouchListener(new IOnSceneTouchListener() {

			// Registered touch areas are offered the event before this listener. When the sun, a
			// vehicle, a person or a lantern returns true, this listener is not called, so those
			// taps launch no firework. Only the press of a tap adds a burst, not its moves or
			// release.
			@Override
			public boolean onSceneTouchEvent(final Scene pScene,
					final TouchEvent touchEvent) {
				if (!touchEvent.isActionDown())
					return true;

				// Touch is in upper half
				if (touchEvent.getY() < (CAMERA_HEIGHT / 2)
						&& firecount < 7 && tapf==true && day==true) {
					SpriteParticleSystem fire;
					Color maxcolor, mincolor;

					// Colours follow firecount, so successive taps cycle through fixed pairs.
					// Worked: the first tap (firecount 0) gives particles colours between red and
					// yellow, and the second between pink and yellow.
					if (firecount == 0) {
						maxcolor = new Color(Color.YELLOW);
						mincolor = new Color(Color.RED);
					} else if (firecount == 1) {
						maxcolor = new Color(Color.YELLOW);
						mincolor = new Color(Color.PINK);
					} else if (firecount == 2) {
						maxcolor = new Color(Color.CYAN);
						mincolor = new Color(Color.RED);
					} else if (firecount == 3) {
						maxcolor = new Color(Color.RED);
						mincolor = new Color(Color.BLUE);
					} else if (firecount == 4) {
						maxcolor = new Color(Color.YELLOW);
						mincolor = new Color(Color.BLUE);
					} else if (firecount == 5) {
						maxcolor = new Color(Color.YELLOW);
						mincolor = new Color(Color.PINK);
					} else if (firecount == 6) {
						maxcolor = new Color(Color.CYAN);
						mincolor = new Color(Color.PINK);
					}

					else {
						maxcolor = new Color(Color.YELLOW);
						mincolor = new Color(Color.RED);
						firecount = 1;
					}

					// The burst starts at the tap point. createFWParticleSystem reads firecount
					// before the increment below to pick its image.
					fire = createFWParticleSystem((int) touchEvent.getX(),
							(int) touchEvent.getY(), mincolor, maxcolor);

					mScene.attachChild(fire);
					firecount++;
				}
				return true;
			}

		});

		/*
		 * Creating rockets
		 */
		mScene.registerUpdateHandler(new TimerHandler(10, true,
			    new ITimerCallback() {
			        @Override
			        public void onTimePassed(final TimerHandler pTimerHandler) {
			        	// Every 10 s, if rindex is 0, rocketf is on and day is true, a rocket
			        	// flies in from the left. If rindex is 1 and rocketf is on, one flies in
			        	// from the right with no check on day. Each launch flips rindex, and each
			        	// finish writes back the value of its own side.
			        	if(rindex==0 && rocketf==true && day==true){
			        		// Starts off the left edge at (-100, 462), tilted 45 degrees.
			        		final Sprite rocket = new Sprite(-100, CAMERA_HEIGHT / 2 - 50,
									rocketRegion, getVertexBufferObjectManager());
			        		rocket.setRotation(45);
			        		
			        		rocket.setZIndex(-100);
							mScene.sortChildren(true);

							// startX, startY, controlX, controlY, targetX, targetY
							QuadraticBezierCurveMoveModifier bezierCurveMoveModifier=new QuadraticBezierCurveMoveModifier(20, -100F, CAMERA_HEIGHT/2-50,CAMERA_WIDTH/2, CAMERA_HEIGHT/4, CAMERA_WIDTH-200, getStatusBarHeight()+200){
								@Override
								protected void onModifierFinished(IEntity pItem) {
									// The rocket is detached first, then a burst starts where the
									// curve ends.
									mScene.detachChild(rocket);
									super.onModifierFinished(pItem);
									SpriteParticleSystem fire = createFWParticleSystemRockets(
											CAMERA_WIDTH - 200, 
											getStatusBarHeight()+200,
											new Color(Color.RED), new Color(56f/255,142f/255,142f/255)); 
									mScene.attachChild(fire);
									rindex=0;
								}
							};
							rocket.registerEntityModifier(bezierCurveMoveModifier);
							mScene.attachChild(rocket);
							rindex=1;
			        	}else if(rindex==1 && rocketf==true){
			        		final Sprite rocket = new Sprite(CAMERA_WIDTH + 100,
									CAMERA_HEIGHT / 2 - 50, rocketRegion, getVertexBufferObjectManager());
			        		rocket.setRotation(-45);
			        		rocket.setZIndex(-100);
							mScene.sortChildren(true);

							// Mirror flight from (900, 462) through (400, 256) to (50, status bar
							// + 200) over 15 s.
							QuadraticBezierCurveMoveModifier bezierCurveMoveModifier=new QuadraticBezierCurveMoveModifier(15, CAMERA_WIDTH + 100, CAMERA_HEIGHT/2-50,CAMERA_WIDTH/2, CAMERA_HEIGHT/4, 50, getStatusBarHeight()+200){
								@Override
								protected void onModifierFinished(IEntity pItem) {
									mScene.detachChild(rocket);
									super.onModifierFinished(pItem);
									SpriteParticleSystem fire = createFWParticleSystemRockets(
											50, 
											getStatusBarHeight()+200,
											new Color(176f/255,23f/255,31f/255), new Color(246f/255,154f/255,6f/255)); 
									mScene.attachChild(fire);
									rindex=1;
								}
							};
							rocket.registerEntityModifier(bezierCurveMoveModifier);
							mScene.attachChild(rocket);
							rindex=0;
			        	}
			        	
			        	}
			}));
		
		/*
		 * Repeated fire sparkles for one touch multiple fire sparkles
		 */
		mScene.registerUpdateHandler(new TimerHandler(3, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {

						// Every 3 s this fires at point i, while conti is on, firecount is below 5
						// and the night set is showing. i advances to 7, and then firecount is
						// cleared and i starts again at 0.
						if (conti==true && firecount<5 && day==true) {
							SpriteParticleSystem fire;
							// Worked: at i = 3 the point (450, 100) is above 512 and fires. At i =
							// 7 the point (415, 650) is not, so that tick draws nothing but still
							// advances firecount and i.
							if (fy_arr[i] < (CAMERA_HEIGHT / 2)
									&& fx_arr[i] < CAMERA_WIDTH
									&& firecount < 7) {

								Color maxcolor, mincolor;

								if (firecount == 0) {
									maxcolor = new Color(Color.YELLOW);
									mincolor = new Color(Color.RED);
								} else if (firecount == 1) {
									maxcolor = new Color(Color.YELLOW);
									mincolor = new Color(Color.PINK);
								} else if (firecount == 2) {
									maxcolor = new Color(Color.CYAN);
									mincolor = new Color(Color.RED);
								} else if (firecount == 3) {
									maxcolor = new Color(Color.RED);
									mincolor = new Color(Color.BLUE);
								} else if (firecount == 4) {
									maxcolor = new Color(Color.YELLOW);
									mincolor = new Color(Color.BLUE);
								} else if (firecount == 5) {
									maxcolor = new Color(Color.YELLOW);
									mincolor = new Color(Color.PINK);
								} else if (firecount == 6) {
									maxcolor = new Color(Color.CYAN);
									mincolor = new Color(Color.PINK);
								}

								else {
									maxcolor = new Color(Color.YELLOW);
									mincolor = new Color(Color.RED);
								}

								fire = createFWParticleSystem(
										(int) fx_arr[i], (int) fy_arr[i],
										mincolor, maxcolor);

								mScene.attachChild(fire);

							}

							firecount++;
							if (i < 7) {
								i++;
							} else {
								firecount = 0;
								i = 0;
							}

						}
					}
				}));

		/*
		 * Vehicle loop: when the current vehicle reaches the end of its path
		 * it is removed and the next one in the cycle enters.
		 */
		mScene.registerUpdateHandler(new TimerHandler(0.5f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// Exact equality holds once a move has finished at an end of the road. A
						// new vehicle also starts at an end, but by the next check 0.5 s later its
						// entry move has carried it off that point.
						if (vehicleSprite.getX() == fx
								|| vehicleSprite.getX() == ix2) {
							
							// Teardown order matters. First the exit move stops and all modifiers
							// are cleared. Then set goes back to false, so the next vehicle
							// accepts its first touch. Last, the sprite leaves the touch areas, is
							// detached and the references dropped, before the next vehicle is
							// built into the same fields.
							vehicleSprite.unregisterEntityModifier(modifier1);
							if (modifier1 != null)
								modifier1.reset();
							
							 vehicleSprite.clearEntityModifiers();
							 set = false;

							mScene.unregisterTouchArea(vehicleSprite);
							mScene.detachChild(vehicleSprite);
							vehicleSprite.detachSelf();
							vehicleSprite=null;

							modifier1 = null;
							modifier2 = null;
							vindex++;

							// The bullock cart enters from the right end fx and stops at ix after
							// 15 s. A tap sends it left to ix2 over 15 s, and the check above then
							// matches ix2.
							if (vindex == 2) {
								iy = CAMERA_HEIGHT - 350;
								vehicleSprite = new AnimatedSprite(fx, iy,
												vehicleRegion3right, getVertexBufferObjectManager()) {
											@Override
											public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
												if (set == false) {
													// Coming
													set = true;

													vehicleSprite.unregisterEntityModifier(modifier2);

													modifier1 = new MoveModifier(15, vehicleSprite.getX(), ix2, iy, iy);
													vehicleSprite.registerEntityModifier(modifier1);
													vehicleSprite.animate(400);
												}
												System.out.println("Bullock cart Touched");
												return true;
											};
										};
								vehicleSprite.animate(400);
								
								modifier2 = new MoveModifier(15, fx, ix, iy, iy);
								modifier2.addModifierListener(new IModifierListener<IEntity>() {
									@Override
									public void onModifierStarted(final IModifier<IEntity> pModifier,final IEntity pItem) {}

									@Override
									public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem) {
										vehicleSprite.stopAnimation(0);
									}
								});

								vehicleSprite.registerEntityModifier(modifier2);

								vehicleSprite.setZIndex(-50);
								mScene.attachChild(vehicleSprite);

								mScene.sortChildren();
								mScene.registerTouchArea(vehicleSprite);

							} else if (vindex == 3) {
								// The rickshaw enters from the left over 40 s and leaves right
								// over 20 s after a tap. Its top edge is 395 above the bottom.
								iy = CAMERA_HEIGHT - 395;
								vehicleSprite = new AnimatedSprite(ix2, iy, vehicleRegion4,
										getVertexBufferObjectManager()) {
									@Override
									public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
										if (set == false) {
											// Coming
											set = true;

											vehicleSprite.unregisterEntityModifier(modifier2);

											modifier1 = new MoveModifier(20,vehicleSprite.getX(), fx, iy, iy);
											vehicleSprite.registerEntityModifier(modifier1);
											vehicleSprite.animate(400);
										}
										System.out.println("Rickshaw Touched");
										return true;
									};
								};
								vehicleSprite.animate(400);
								modifier2 = new MoveModifier(40, ix2,ix, iy, iy);
								modifier2.addModifierListener(	new IModifierListener<IEntity>() {
											@Override
											public void onModifierStarted(final IModifier<IEntity> pModifier,final IEntity pItem) {}

											@Override
											public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem) {
												vehicleSprite.stopAnimation(0);
											}
										});

								vehicleSprite.registerEntityModifier(modifier2);

								vehicleSprite.setZIndex(-50);
								mScene.attachChild(vehicleSprite);

								mScene.sortChildren();
								mScene.registerTouchArea(vehicleSprite);

							}
							
							else if (vindex == 4) {
								// The height comes from the scooter's region, so its bottom edge
								// sits 165 above the camera bottom. It enters from the right over
								// 8 s and leaves left over 5 s.
								iy = CAMERA_HEIGHT - vehicleRegion2right.getHeight() - 165;

								vehicleSprite = new AnimatedSprite(fx, iy, vehicleRegion2right,
												getVertexBufferObjectManager()) {
											@Override
											public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
												if (set == false) {
													// Coming
													set = true;
													vehicleSprite.unregisterEntityModifier(modifier2);
													modifier1 = new MoveModifier(5,vehicleSprite.getX(), ix2, iy, iy);
													vehicleSprite.animate(400);
													vehicleSprite.registerEntityModifier(modifier1);
												}

												System.out.println("Bullock cart Touched");

												return true;
											};
										};
								vehicleSprite.animate(400);
								modifier2 = new MoveModifier(8, fx, ix, iy, iy);
								modifier2.addModifierListener(new IModifierListener<IEntity>() {
									@Override
									public void onModifierStarted(final IModifier<IEntity> pModifier,final IEntity pItem) {}

									@Override
									public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem) {
										vehicleSprite.stopAnimation(0);
									}
								});

								vehicleSprite.registerEntityModifier(modifier2);

								vehicleSprite.setZIndex(-50);
								mScene.attachChild(vehicleSprite);

								mScene.sortChildren();
								mScene.registerTouchArea(vehicleSprite);

							}else if (vindex == 5) {
								// The auto enters from the left over 15 s and leaves right over 8
								// s after a tap.
								iy = CAMERA_HEIGHT - 395;
								vehicleSprite = new AnimatedSprite(ix2, iy, vehicleRegion5right,
										getVertexBufferObjectManager()) {
									@Override
									public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
										if (set == false) {
											// Coming
											set = true;

											vehicleSprite.unregisterEntityModifier(modifier2);

											modifier1 = new MoveModifier(8, vehicleSprite.getX(), fx, iy,iy);
											vehicleSprite.registerEntityModifier(modifier1);
											vehicleSprite.animate(400);
										}

										System.out.println("Auto Touched");

										return true;
									};
								};
								vehicleSprite.animate(400);
								modifier2 = new MoveModifier(15, ix2, ix, iy, iy);
								modifier2
										.addModifierListener(new IModifierListener<IEntity>() {
											@Override
											public void onModifierStarted(
													final IModifier<IEntity> pModifier,
													final IEntity pItem) {
											}

											@Override
											public void onModifierFinished(
													final IModifier<IEntity> pModifier,
													final IEntity pItem) {
												vehicleSprite.stopAnimation(0);
											}
										});

								vehicleSprite.registerEntityModifier(modifier2);

								vehicleSprite.setZIndex(-50);
								mScene.attachChild(vehicleSprite);
								mScene.sortChildren();
								mScene.registerTouchArea(vehicleSprite);

							} else if (vindex > 5) {
								// Past 5 the cycle starts again with the car and vindex goes back
								// to 1. The car's frames run at 500 ms here and 400 ms in
								// onCreateScene.
								vindex = 1;
								iy = CAMERA_HEIGHT - 345;
								vehicleSprite = new AnimatedSprite(ix2,iy,vehicleRegion,
										getVertexBufferObjectManager()) {
									@Override
									public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
										if (set == false) {
											// Coming
											set = true;

											vehicleSprite.unregisterEntityModifier(modifier2);

											modifier1 = new MoveModifier(8,vehicleSprite.getX(), fx, iy, iy);
											vehicleSprite.animate(400);
											vehicleSprite.registerEntityModifier(modifier1);
										}

										return true;
									};
								};
								vehicleSprite.animate(500);
								modifier2 = new MoveModifier(15, ix2, ix,	iy, iy);
								modifier2
										.addModifierListener(new IModifierListener<IEntity>() {
											@Override
											public void onModifierStarted(
													final IModifier<IEntity> pModifier,
													final IEntity pItem) {
											}

											@Override
											public void onModifierFinished(
													final IModifier<IEntity> pModifier,
													final IEntity pItem) {
												vehicleSprite.stopAnimation(0);
											}
										});

								vehicleSprite.registerEntityModifier(modifier2);

								vehicleSprite.setZIndex(-50);
								mScene.attachChild(vehicleSprite);
								mScene.sortChildren();
								mScene.registerTouchArea(vehicleSprite);

							}

						}
					}
				}));

		mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// getSceneIndex comes from SequentialParallax. Index 5 only prints a log line.
				if (parallaxBackground.getSceneIndex() == 5) {
					System.out.println("Wall reached");
				}

				  
			}
		});
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// onCreateScene attaches everything, so this only reports completion.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	// ===========================================================
	// Methods
	// ===========================================================
	
	@Override
	public synchronized void onResumeGame() {
		// On resume the settings are read again, the firework index restarts, and the date and
		// hour are checked again to reload the matching day or night set. A set chosen by tapping
		// the sun gives way to the set for the current hour.
		super.onResumeGame();
		// load preferences to the memory
		Calendar now=Calendar.getInstance();
		// Cleared so the current vehicle accepts a tap again.
		set=false;

		tapf=preferences.getBoolean("tapf", false);
		conti=preferences.getBoolean("conti", false);
		rocketf=preferences.getBoolean("rocket", false);
		showeid=preferences.getBoolean("eid", true);
		i=0;
		
		// With conti on, firecount restarts at 0 so the 3 s timer can fire again. Otherwise tap
		// bursts keep their count.
		if(conti==true)
			firecount=0;

		date=now.get(Calendar.DATE);
		month=now.get(Calendar.MONTH);//month starts from 0 to end instead of 1
		month=month+1;
		year=now.get(Calendar.YEAR);
		System.out.println("Today's date is "+date+" - "+month+"-"+year);
		
		hour=now.get(Calendar.HOUR_OF_DAY);
		if(hour>=5 && hour<18){
			day=true;
		}else{
			day=false;
		}
		
		if(date>=7 && date<=16 && month==2){
			System.out.println("Valentine Month");
			//valentine
			eidMubarakAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(eidMubarakAtlas, ParallaxBackgroundAnim.this, "valentine/valentine.png", 0, 0);
			this.couple.setVisible(true);
			this.heart1.setVisible(true);
			this.heart2.setVisible(true);
			this.heart3.setVisible(true);
			this.heart4.setVisible(true);
			this.heart5.setVisible(true);
			this.heart6.setVisible(true);
			this.heart7.setVisible(true);
			this.heart8.setVisible(true);
			this.heart9.setVisible(true);
			this.flag.setVisible(false);
			this.isDate=true;
		}// independence day / republic day
		else if((date==14 || date==15) && month==8 && year==2015 ||
				(date==25 || date==26) && month==1 && year==2015){
				
				this.couple.setVisible(false);
				this.heart1.setVisible(false);
				this.heart2.setVisible(false);
				this.heart3.setVisible(false);
				this.heart4.setVisible(false);
				this.heart5.setVisible(false);
				this.heart6.setVisible(false);
				this.heart7.setVisible(false);
				this.heart8.setVisible(false);
				this.heart9.setVisible(false);
				isDate=true;
				this.eidMubarakAtlas.clearTextureAtlasSources();
				if(date==25 || date==26){
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(eidMubarakAtlas, ParallaxBackgroundAnim.this, "republic.png", 0, 0);
				}else{
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(eidMubarakAtlas, ParallaxBackgroundAnim.this,"independence.png", 0, 0);
				}
				this.imageAtlas.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(imageAtlas, ParallaxBackgroundAnim.this, "flag.png", 0, 0);
				this.kidAtlas.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.kidAtlas, ParallaxBackgroundAnim.this, "kid_independence.png", 0, 0, 3, 2);
				this.vehicleTexture.clearTextureAtlasSources();
				BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.vehicleTexture, ParallaxBackgroundAnim.this, "car_lr_independence.png",0, 0, VEHICLE_TILE_COLUMNS, VEHICLE_TILE_ROWS);
				this.festivalSprite.setVisible(false);
			}
		
		else if((date==5 || date==6) && month==9 && year==2015  ){
			// This branch loads the krishna greeting in its day or night version plus the krishna
			// festival image, and moves both lower.
			this.isDate=true;
			this.couple.setVisible(false);
			this.heart1.setVisible(false);
			this.heart2.setVisible(false);
			eidMubarakAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(eidMubarakAtlas, ParallaxBackgroundAnim.this,day?"krishna_day.png": "krishna_night.png", 0, 0);
			this.imageAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(imageAtlas, ParallaxBackgroundAnim.this, "krishna.png", 0, 0);
			// 100 and 50 below the places onCreateScene gives them beside the sun (Y 200 and
			// 100), so a later resume does not move them further.
			eid.setY(300);
			
			festivalSprite.setY(150);
			festivalSprite.setVisible(true);
		}
		else{
			this.isDate=false;
			this.kidAtlas.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.kidAtlas, ParallaxBackgroundAnim.this, "kid.png", 0, 0, 3, 2);
			this.vehicleTexture.clearTextureAtlasSources();
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.vehicleTexture, ParallaxBackgroundAnim.this, "car_lr.png",0, 0, VEHICLE_TILE_COLUMNS, VEHICLE_TILE_ROWS);
			this.flag.setVisible(false);
			this.couple.setVisible(false);
			this.heart1.setVisible(false);
			this.heart2.setVisible(false);
			this.heart3.setVisible(false);
			this.heart4.setVisible(false);
			this.heart5.setVisible(false);
			this.heart6.setVisible(false);
			this.heart7.setVisible(false);
			this.heart8.setVisible(false);
			this.heart9.setVisible(false);
		}
		
		
		this.backgroundTexture.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTexture, ParallaxBackgroundAnim.this, day? "skyday.jpg":"skynight.jpg",0, 0);
		this.backgroundTexture1.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.backgroundTexture1, ParallaxBackgroundAnim.this, day?"qutubday.png":"qutub.png", 0, 0);
		this.backgroundTexture2.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.backgroundTexture2, ParallaxBackgroundAnim.this, day?"tajmahalday.png":"tajmahal.png", 0, 0,1,1);
		this.backgroundTexture3.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.backgroundTexture3, ParallaxBackgroundAnim.this, day?"gatewayday.png":"gatewaynight.png", 0, 0);
		this.backgroundTexture4.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.backgroundTexture4, ParallaxBackgroundAnim.this, day?"saanchistupa.png":"saanchistupanight.png", 0, 0);
		this.backgroundTexture5.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.backgroundTexture5, ParallaxBackgroundAnim.this, day?"charminarday.png":"charminarnight.png", 0, 0);

		this.sunAtlas.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.sunAtlas, ParallaxBackgroundAnim.this, day?"sun.png":"moon.png", 0, 0);
		this.mountainAtlas.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mountainAtlas, ParallaxBackgroundAnim.this,  day?"mountainsday.png":"mountainsnight.png", 0, 0);
		this.roadAtlas.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.roadAtlas, ParallaxBackgroundAnim.this, day?"roadday.png":"roadnight.png",0, 0);
		
		eid.setVisible(isDate && showeid);
		festivalSprite.setVisible(isDate && showeid);
		
		// Flipped after loading, as in onCreateScene.
		day=!day;
	}


	/**
	 * Builds one firework burst at (atX, atY). Particles leave the point in a random direction at
	 * speed 40, fall under gravity, take a colour between color and colorFinish, fade from 2.5 s
	 * and expire at 6.5 s. The caller attaches it, and detachWhenSpent removes it later.
	 */
	public SpriteParticleSystem createFWParticleSystem(final int atX, final int atY,
			final Color color, final Color colorFinish) {
		final SpriteParticleSystem particleSystem; // Particle
		// The parity of firecount picks the image: even uses the flare and odd uses the white
		// image. Worked: firecount 3 gives particleRegion2.
		if (firecount % 2 == 0) {
			// Spawns 40 to 50 particles per second with at most 60 alive.
			particleSystem = new SpriteParticleSystem(new PointParticleEmitter(
					atX, atY), 40, 50, 60, particlesRegion,
					this.getVertexBufferObjectManager());

		} else {
			particleSystem = new SpriteParticleSystem(new PointParticleEmitter(
					atX, atY), 40, 50, 60, particleRegion2,
					this.getVertexBufferObjectManager());
		}

		// GL_SRC_ALPHA with GL_ONE adds each particle's colour to what lies behind it, so
		// overlapping particles brighten.
		particleSystem
				.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
						GL10.GL_SRC_ALPHA, GL10.GL_ONE));

		// Init Velocity
		final IParticleInitializer<Sprite> angvelocity = new VelocityParticleInitializer<Sprite>(
				-40, 40, -80, 80) {
			// The range passed to the constructor is overridden. Each particle takes a random
			// angle from 0 to 358 degrees at speed 40. Worked: angle 90 gives velocity (0, 40),
			// straight down, since Y grows downward.
			@Override
			public void onInitializeParticle(
					final Particle<Sprite> pParticle, final float pVelocityX,
					final float pVelocityY) {
				final float f = 40;
				final int ang = new Random().nextInt(359);
				final float fVelocityX = FloatMath.cos((float) Math
						.toRadians(ang)) * f;
				final float fVelocityY = FloatMath.sin((float) Math
						.toRadians(ang)) * f;
				pParticle.getEntity().setRotation(ang);
				pParticle.getPhysicsHandler().setVelocity(fVelocityX,
						fVelocityY);
			}
		};
		particleSystem.addParticleInitializer(angvelocity);

		// Init Gravity
		particleSystem.addParticleInitializer(new GravityParticleInitializer<Sprite>());

		// Init Size
		particleSystem.addParticleInitializer(new ScaleParticleInitializer<Sprite>(
				0.75f, 1.5f));

		// Init Color
		particleSystem
				.addParticleInitializer(new ColorParticleInitializer<Sprite>(
						color, colorFinish));

		// Init Expire
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
	
		IParticleModifier<Sprite> angRotMod = new IParticleModifier<Sprite>() {

			@Override
			public void onInitializeParticle(Particle<Sprite> pParticle) {
				
				// Each new particle pushes the shared stoptime to 1 s from now and turns spawning
				// on again. Spawning therefore stops once 1 s passes with no new particle from any
				// burst.
				interval = 1f;
				stoptime = new Date().getTime()+ (long) (interval * 1000);
				particleSystem.setParticlesSpawnEnabled(true);
				
			}

			@Override
			public void onUpdateParticle(final Particle<Sprite> pParticle) {
				final double fVX = pParticle.getPhysicsHandler()
						.getVelocityX();
				final double fVY = pParticle.getPhysicsHandler()
						.getVelocityY();
				// atan2 gives -180 to 180 degrees, and adding 360 keeps the angle positive. The
				// particle turns to face its current velocity as gravity bends its path. Worked:
				// velocity (0, 40) gives 450, the same as 90.
				final float angle = 360+ (float) Math.toDegrees((float) Math.atan2(fVY, fVX));
				pParticle.getEntity().setRotation(angle);

				// Stop spawning once the burst interval is over, and detach the system once its
				// last particles have expired.
				if (new Date().getTime() > stoptime) {
					// Only the first update past stoptime schedules the detach, because spawning
					// is turned off right after it.
					if (particleSystem.isParticlesSpawnEnabled())
						detachWhenSpent(particleSystem);
					particleSystem.setParticlesSpawnEnabled(false);
				}

				// firecount is set back to 0 at 6 from inside particle updates, which keeps it
				// below the tap limit of 7.
				if (firecount == 6)
					firecount = 0;

			}

		};

		particleSystem.addParticleModifier(angRotMod);

		// Init Alpha Smooth
		final IParticleModifier<Sprite> alphaModifier = new AlphaParticleModifier<Sprite>(
				2.5f, 6.5f, 0.95f, 0.05f);

		particleSystem.addParticleModifier(alphaModifier);

		return particleSystem;
	}

	/**
	 * Builds the same burst as createFWParticleSystem, except that it always uses the flare image,
	 * keeps spawning until 3 s pass with no new particle instead of 1 s, and leaves firecount
	 * alone.
	 */
	public SpriteParticleSystem createFWParticleSystemRockets(
			final int atX, final int atY, final Color color,
			final Color colorFinish) {

		final SpriteParticleSystem particleSystem; // Particle

		particleSystem = new SpriteParticleSystem(new PointParticleEmitter(
				atX, atY), 40, 50, 60, particlesRegion,
				this.getVertexBufferObjectManager());
		  
		particleSystem
				.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
						GL10.GL_SRC_ALPHA, GL10.GL_ONE));

		// Init Velocity
		final IParticleInitializer<Sprite> angvelocity = new VelocityParticleInitializer<Sprite>(
				-40, 40, -80, 80) {
			@Override
			public void onInitializeParticle(
					final Particle<Sprite> pParticle, final float pVelocityX,
					final float pVelocityY) {
				final float f = 40;
				final int ang = new Random().nextInt(359);
				final float fVelocityX = FloatMath.cos((float) Math
						.toRadians(ang)) * f;
				final float fVelocityY = FloatMath.sin((float) Math
						.toRadians(ang)) * f;
				pParticle.getEntity().setRotation(ang);
				pParticle.getPhysicsHandler().setVelocity(fVelocityX,fVelocityY);
			}
		};
		particleSystem.addParticleInitializer(angvelocity);

		// Init Gravity
		particleSystem.addParticleInitializer(new GravityParticleInitializer<Sprite>());
		
		// Init Size
		particleSystem.addParticleInitializer(new ScaleParticleInitializer<Sprite>(
				0.75f, 1.5f));

		// Init Color
		particleSystem
				.addParticleInitializer(new ColorParticleInitializer<Sprite>(
						color, colorFinish));

		// Init Expire
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		// Init Alpha Smooth
		final IParticleModifier<Sprite> alphaModifier = new AlphaParticleModifier<Sprite>(
				2.5f, 6.5f, 0.95f, 0.05f);
	
		IParticleModifier<Sprite> angRotMod = new IParticleModifier<Sprite>() {

			@Override
			public void onInitializeParticle(Particle<Sprite> pParticle) {
				
				interval = 3f; 
				stoptime = new Date().getTime()+ (long) (interval * 1000);
				particleSystem.setParticlesSpawnEnabled(true);
				
			}

			@Override
			public void onUpdateParticle(final Particle<Sprite> pParticle) {
				final double fVX = pParticle.getPhysicsHandler()
						.getVelocityX();
				final double fVY = pParticle.getPhysicsHandler()
						.getVelocityY();
				final float angle = 360+ (float) Math.toDegrees((float) Math.atan2(fVY, fVX));
				pParticle.getEntity().setRotation(angle);
				
				// Stop spawning once the burst interval is over, and detach the system once its
				// last particles have expired.
				if (new Date().getTime() > stoptime) {
					if (particleSystem.isParticlesSpawnEnabled())
						detachWhenSpent(particleSystem);
					particleSystem.setParticlesSpawnEnabled(false);
				}

			}

		};

		particleSystem.addParticleModifier(angRotMod);
		particleSystem.addParticleModifier(alphaModifier);

		return particleSystem;

	}
	
	/**
	 * Detaches a burst 6.5 s after it stops spawning, when its last particles have expired.
	 */
	private void detachWhenSpent(final SpriteParticleSystem pParticleSystem) {
		// A one-shot timer (false) registered on the particle system itself. Its 6.5 s equals the
		// particle lifetime, so the last particles have expired before the system is removed.
		pParticleSystem.registerUpdateHandler(new TimerHandler(6.5f, false, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mScene.detachChild(pParticleSystem);
			}
		}));
	}

	/**
	 * Returns the status bar height in pixels, or 0 if the resource is not found.
	 */
	 public int getStatusBarHeight() { 
		  int result = 0;
		  // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
		  // when no such resource exists, which leaves the result at 0.
		  int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
		        "android");
		    if (resourceId > 0) {
		    result = getResources().getDimensionPixelSize(resourceId);
		    }
		  return result;
		}
}
