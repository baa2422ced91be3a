/*
 * Binds one public-welfare feed entry into a list row. setData fills in the header, the text with
 * clickable #topic# spans, the like and comment counts, the location, an embedded reposted source,
 * and one or several images. Each user action is handed to one of the two callbacks given to the
 * constructor, except liking, which also updates the row and the entity right away, and sharing,
 * which goes through ShareUtils. The holder is reused for different feeds, so setData installs
 * every listener again on each bind; each closure then captures the entity currently shown. The
 * Activity passed in is used to start screens, show dialogs and read the stored user.
 */
package com.landetec.epwp.module.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.FeedsResponse;
import com.landetec.epwp.entities.RepeatContentEntity;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.module.account.ui.RepeatContentActivity;
import com.landetec.epwp.module.image.ImageActivity;
import com.landetec.epwp.utils.DigAnimationUtils;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.ReportUtils;
import com.landetec.epwp.utils.ShareUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.utils.StringUtils;
import com.landetec.epwp.utils.TimeFormatUtil;
import com.landetec.epwp.widgets.CircleImageView;
import com.landetec.epwp.widgets.MyGridView;
import com.landetec.epwp.widgets.multiactiontextview.InputObject;
import com.landetec.epwp.widgets.multiactiontextview.MultiActionTextView;
import com.landetec.epwp.widgets.multiactiontextview.MultiActionTextviewClickListener;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PublicWelfareHolder extends BaseViewHolder<FeedsResponse.FeedEntity> {
	TopicClickCallback topicClickCallback;
	FeedRemoveCallback mFeedRemoveCallback;
	Activity mActivity;
	public CircleImageView cimg_avatar, civ_share;
	public com.bm.library.PhotoView civ_content_one;
	public ImageView iv_indetity_logo;
	public TextView tv_nickname, tv_audit_user, tv_time_line, tv_report;
	public TextView tv_delete;

	/**
	 * Scratch state for topic parsing, overwritten on each setData: the builder holding the feed
	 * text, the span object being added and the matcher over that text.
	 */
	SpannableStringBuilder ssb;
	InputObject textClick;
	Matcher m;
	/**
	 * Offsets of the current #topic# span. startTagIndex is set at each opening '#' run and is
	 * kept until the next run closes the pair.
	 */
	int startTagIndex = 0;
	int endTagIndex = 0;
	public TextView htv_content, tv_share_title, tv_share_content;
	public View lv_comment_share, lv_comment_like;
	public View lv_comment_count, view_share;
	// 地点，点赞数，评论数
	public TextView tv_place, tv_day_like_count, tv_day_comment_count;
	public ImageView iv_compassion_status;

	MyGridView gv_content_image_more;
	ImgGridViewAdapter imgGridViewAdapter;
	List<ImageView> imageViewList = new ArrayList<ImageView>();
	UserBean user;
	private MyMultiActionClickListener myMultiActionClickListener;
	ImageLoader imageLoader;
	/**
	 * Set once from the constructor; when true the row offers delete in place of report.
	 */
	boolean showDel = false;
	/**
	 * Compiled once per holder; it matches each run of one or more '#' characters.
	 */
	Pattern p;
	ImageActivity.ImagePreviewClickCallback imagePreviewClickCallback;

	/**
	 * Looks up every child view once from item_public_welfare, so setData only has to fill them.
	 * Views are switched only when isShowDel is true; otherwise report and delete keep the
	 * visibility the layout gives them.
	 */
	public PublicWelfareHolder(ViewGroup parent, TopicClickCallback topicClickCallback, Activity activity, ImageActivity.ImagePreviewClickCallback previewClickCallback, boolean isShowDel, FeedRemoveCallback feedRemoveCallback) {
		super(parent, R.layout.item_public_welfare);
		imagePreviewClickCallback = previewClickCallback;
		cimg_avatar = $(R.id.cimg_avatar);
		civ_share = $(R.id.civ_share);
		civ_content_one = $(R.id.civ_content_one);
		iv_indetity_logo = $(R.id.iv_indetity_logo);
		tv_nickname = $(R.id.tv_nickname);
		tv_audit_user = $(R.id.tv_audit_user);
		tv_time_line = $(R.id.tv_time_line);
		tv_report = $(R.id.tv_report);

		tv_nickname = $(R.id.tv_nickname);
		htv_content = $(R.id.htv_content);
		tv_share_title = $(R.id.tv_share_title);
		tv_share_content = $(R.id.tv_share_content);

		lv_comment_share = $(R.id.lv_comment_share);
		lv_comment_like = $(R.id.lv_comment_like);

		tv_place = $(R.id.tv_place);
		tv_day_like_count = $(R.id.tv_day_like_count);
		iv_compassion_status = $(R.id.iv_compassion_status);
		tv_day_comment_count = $(R.id.tv_day_comment_count);
		view_share = $(R.id.view_share);
		tv_delete = $(R.id.tv_delete);
		gv_content_image_more = $(R.id.gv_content_image_more);
		imageLoader = ImageLoader.getInstance();
		p = Pattern.compile("#+");
		myMultiActionClickListener = new MyMultiActionClickListener();
		this.topicClickCallback = topicClickCallback;
		this.mFeedRemoveCallback = feedRemoveCallback;
		this.mActivity = activity;
		this.showDel = isShowDel;
		if (showDel) {
			tv_report.setVisibility(View.GONE);
			tv_delete.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void setData(final FeedsResponse.FeedEntity feedEntity) {
		// A null entity leaves the row exactly as the previous bind left it.
		if (feedEntity != null) {
			if (feedEntity.getAudit_user() != null) {
				tv_audit_user.setVisibility(View.GONE);

			} else {
				tv_audit_user.setVisibility(View.GONE);
			}
			ImageLoader.getInstance().displayImage(feedEntity.getUser_avatar(), cimg_avatar, ImageLoaderUtils.getLogoDisplayImageOptions());
			// Tapping the avatar opens the author's profile, with usergroup_id == 6 passed as the
			// isenterprise flag.
			cimg_avatar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					topicClickCallback.userDetailClick(feedEntity.usergroup_id == 6, feedEntity.getUid());
				}
			});
			// Group 6 shows the company name (empty when null) together with the identity badge;
			// any other group shows the user name and hides the badge.
			if (feedEntity.usergroup_id == 6) {
				iv_indetity_logo.setVisibility(View.VISIBLE);
				tv_nickname.setText(feedEntity.company != null ? feedEntity.company : "");
				if (feedEntity.user_verified_category_id == 5) {
					iv_indetity_logo.setImageResource(R.mipmap.rz_icon);
				} else {
					iv_indetity_logo.setImageResource(R.mipmap.rz_icon);
				}
			} else {
				iv_indetity_logo.setVisibility(View.GONE);
				tv_nickname.setText(feedEntity.getUname());
			}
			tv_time_line.setText(TimeFormatUtil.getInterval(feedEntity.getPublish_time()));
			if (!StringUtils.isBlank(feedEntity.getFeed_content())) {
				m = p.matcher(feedEntity.getFeed_content());
				ssb = new SpannableStringBuilder(feedEntity.getFeed_content());
				// 成对的 # 之间为话题，奇数次匹配为起始，偶数次为结束
				int i = 1;
				while (m.find()) {
					if (i % 2 == 0) {
						// endTagIndex is one past the first '#' of the closing run, so the span
						// includes it. For "hi #abc# ok" the runs start at 3 and 7, which gives
						// the span [3, 8) over "#abc#" and the topic substring(4, 7) = "abc".
						endTagIndex = m.start() + 1;
						textClick = new InputObject();
						textClick.setStartSpan(startTagIndex);// 起始位置
						textClick.setEndSpan(endTagIndex);// 结束位置
						textClick.setStringBuilder(ssb);
						textClick.setMultiActionTextviewClickListener(myMultiActionClickListener);
						textClick.setOperationStr(ssb.toString().substring(startTagIndex + 1, endTagIndex - 1));
						// Registers the span on ssb with the shared listener, which reports
						// operationStr to topicClick when the span is tapped.
						MultiActionTextView.addActionOnTextViewWithoutLink(textClick);
					} else {
						// An opening run only records where it starts; an unpaired final run
						// records a start but adds no span.
						startTagIndex = m.start();

					}
					i++;
				}
				// Applies all the spans registered above to the content view, using the orange
				// highlight color.
				MultiActionTextView.setSpannableText(htv_content, ssb, Color.parseColor("#ff8201"));
			} else {
				// Blank content clears the text so that a recycled row does not keep the previous
				// feed's text.
				htv_content.setText("");
			}
			// Tapping the content opens the feed detail, with the position read at click time
			// rather than at bind time.
			htv_content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					topicClickCallback.detailClick(feedEntity.getFeed_id(), getAdapterPosition());
				}
			});
			lv_comment_share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// ShareUtils keeps share data in static fields, so they must be set before
					// customShare reads them. The image is the feed's first attachment, or none
					// when it has no attachment.
					ShareUtils.title = feedEntity.getFeed_content();// 标题
					ShareUtils.text = feedEntity.getFeed_content();// 内容
					if (feedEntity.getAttach() != null && feedEntity.getAttach().getPath().size() > 0) {
						ShareUtils.image = new UMImage(mActivity, feedEntity.getAttach().getPath().get(0));
					} else {
						ShareUtils.image = null;
					}
					ShareUtils.customShare(mActivity);
					// Repost handler: it builds a RepeatContentEntity from this feed, tagged with
					// app_name "public" and titled "@" plus the user name, and opens
					// RepeatContentActivity with it under the "data" extra.
					ShareUtils.setRepeatCallback(new ShareUtils.RepeatCallback() {
						@Override
						public void repeatClick() {
							RepeatContentEntity repeatContentEntity = new RepeatContentEntity();
							repeatContentEntity.id = feedEntity.getFeed_id();
							repeatContentEntity.app_name = "public";
							repeatContentEntity.img_url = feedEntity.getAttach() != null && feedEntity.getAttach().getPath().size() > 0 ? feedEntity.getAttach().getPath().get(0) : feedEntity.getUser_avatar();// 第一张图片，没有图片时用头像
							repeatContentEntity.repeat_content = feedEntity.getFeed_content();
							repeatContentEntity.repeat_title = "@" + feedEntity.getUname();
							Intent intent = new Intent(mActivity, RepeatContentActivity.class);
							intent.putExtra("data", repeatContentEntity);
							mActivity.startActivity(intent);
						}
					});
				}
			});
			// Counts arrive as strings and are shown as given. The liked state selects the pink
			// color and the filled heart; the unliked state selects gray and the outline.
			tv_day_like_count.setText(feedEntity.getDigg_count());
			if (feedEntity.is_zan()) {
				tv_day_like_count.setTextColor(Color.parseColor("#E14C73"));
				iv_compassion_status.setImageResource(R.mipmap.love_down_icon);
			} else {
				tv_day_like_count.setTextColor(Color.parseColor("#727272"));
				iv_compassion_status.setImageResource(R.mipmap.love_normal_icon);
			}
			lv_comment_like.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The digg callback fires on every tap. The local toggle below runs only when
					// a stored user exists whose uid parses to a number above 0; otherwise the row
					// is left unchanged.
					topicClickCallback.topicDiggClick(feedEntity.getFeed_id());
					user = (UserBean) SharedPreferencesUtil.getObjectFromShare(mActivity, "user", "user");
					if (user != null && !StringUtils.isBlank(user.getUid()) && Integer.parseInt(user.getUid()) > 0) {
						// Flips is_zan and moves the count by one in both the view and the entity,
						// so a later rebind of this entity shows the new state. For example, "12"
						// becomes "13" on like and goes back to "12" on unlike. The count must
						// parse as an int.
						if (feedEntity.is_zan()) {
							feedEntity.setIs_zan(false);
							iv_compassion_status.setImageResource(R.mipmap.love_normal_icon);
							tv_day_like_count.setTextColor(Color.parseColor("#727272"));
							tv_day_like_count.setText(String.valueOf(Integer.parseInt(feedEntity.getDigg_count()) - 1));
							feedEntity.setDigg_count(String.valueOf(Integer.parseInt(feedEntity.getDigg_count()) - 1));
						} else {
							feedEntity.setIs_zan(true);
							tv_day_like_count.setTextColor(Color.parseColor("#E14C73"));
							tv_day_like_count.setText(String.valueOf(Integer.parseInt(feedEntity.getDigg_count()) + 1));
							iv_compassion_status.setImageResource(R.mipmap.love_down_icon);
							feedEntity.setDigg_count(String.valueOf(Integer.parseInt(feedEntity.getDigg_count()) + 1));
						}
						// The scale animation plays on both like and unlike.
						DigAnimationUtils.diggAnimationScaleBig(getContext(), iv_compassion_status);
					}
				}
			});
			tv_day_comment_count.setText(feedEntity.getComment_count());
			// A non-null address is shown through its toString; without one the place line is
			// hidden.
			if (feedEntity.getAddress() != null) {
				tv_place.setVisibility(View.VISIBLE);
				tv_place.setText(feedEntity.getAddress().toString());
			} else {
				tv_place.setVisibility(View.GONE);
			}

			// A non-null source info marks a repost. The embedded block shows the source author
			// (rendered as HTML, empty when null), the source content and the source avatar, and
			// tapping it opens the source feed's detail rather than this feed's.
			if (feedEntity.getFeed_data().getSourceInfo() != null) {
				view_share.setVisibility(View.VISIBLE);
				view_share.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						topicClickCallback.detailClick(feedEntity.getFeed_data().getSourceInfo().getFeed_id(), getAdapterPosition());
					}
				});
				tv_share_title.setText(Html.fromHtml(feedEntity.getFeed_data().getSourceInfo().getSource_user() != null ? feedEntity.getFeed_data().getSourceInfo().getSource_user() : ""));
				tv_share_content.setText(feedEntity.getFeed_data().getSourceInfo().getSource_content());
				imageLoader.displayImage(feedEntity.getFeed_data().getSourceInfo().getUser_avatar(), civ_share, ImageLoaderUtils.getLogoDisplayImageOptions());
			} else {
				view_share.setVisibility(View.GONE);
			}
			tv_report.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// reportById forwards this feed's id together with the category id and reason
					// chosen in the dialog.
					ReportUtils.showReportDialog(mActivity, new ReportUtils.ReportCallback() {

						@Override
						public void reportSuccess() {

						}

						@Override
						public void reportById(String id, String reason) {
							topicClickCallback.contentReportClick(feedEntity.getFeed_id(), id, reason);

						}
					});
				}
			});
			tv_delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The stored user is read at tap time and passed with the current position and
					// feed id; removing the row is left to the callback.
					user = (UserBean) SharedPreferencesUtil.getObjectFromShare(mActivity, "user", "user");
					mFeedRemoveCallback.removeFeed(getAdapterPosition(), feedEntity.getFeed_id(), user);
				}
			});
			// Exactly one path uses the single PhotoView. Any other count, including zero, shows
			// the grid with a new adapter on each bind. With no attachment object, both are
			// hidden.
			if (feedEntity.getAttach() != null) {
				if (feedEntity.getAttach().getPath().size() == 1) {
					civ_content_one.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The preview always receives the full path array. The single image
							// opens at index 0, and grid taps open at the tapped position.
							imagePreviewClickCallback.imageView(feedEntity.getAttach().getPath().toArray(new String[1]), 0);
						}
					});
					gv_content_image_more.setVisibility(View.GONE);
					civ_content_one.setVisibility(View.VISIBLE);
					imageLoader.displayImage(feedEntity.getAttach().getPath().get(0), civ_content_one, ImageLoaderUtils.getGrayDisplayImageOptions());
				} else {
					gv_content_image_more.setVisibility(View.VISIBLE);
					civ_content_one.setVisibility(View.GONE);
					imgGridViewAdapter = new ImgGridViewAdapter(mActivity);
					gv_content_image_more.setAdapter(imgGridViewAdapter);
					imgGridViewAdapter.setPaths(feedEntity.getAttach().getPath());
					imgGridViewAdapter.notifyDataSetChanged();
					gv_content_image_more.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							int size = feedEntity.getAttach().getPath().size();
							String[] imgs = feedEntity.getAttach().getPath().toArray(new String[size]);
							imagePreviewClickCallback.imageView(imgs, position);
						}
					});
				}
			} else {
				gv_content_image_more.setVisibility(View.GONE);
				civ_content_one.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Implemented by the host to handle the detail, topic, like, report and profile taps forwarded
	 * from rows.
	 */
	public interface TopicClickCallback {
		void detailClick(String fid, int position);

		void topicClick(String topicString);

		void topicDiggClick(String fid);

		void contentReportClick(String contentId, String reId, String contentString);

		void userDetailClick(boolean isenterprise, String uid);
	}

	public interface FeedRemoveCallback {
		void removeFeed(int position, String fid, UserBean user);
	}

	/**
	 * Shared by all topic spans of this holder; it forwards the tapped topic text to topicClick
	 * and logs it.
	 */
	public class MyMultiActionClickListener implements MultiActionTextviewClickListener {

		@Override
		public void onTextClick(InputObject inputObject) {
			String operationStr = inputObject.getOperationStr();
			topicClickCallback.topicClick(operationStr);
			LogUtils.eLog("operationStr:" + operationStr);
		}
	}

}
